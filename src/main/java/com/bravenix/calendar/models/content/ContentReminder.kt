package com.bravenix.calendar.models.content

import com.bravenix.calendar.models.base.Reminder

/**
 * As [Reminder], but for content provider mechanism.
 */

interface ContentReminder : Reminder
