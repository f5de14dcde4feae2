package com.bravenix.calendar.models.content

import com.bravenix.calendar.models.base.Event

/**
 * As [Event], but for content provider mechanism.
 */

interface ContentEvent : Event
