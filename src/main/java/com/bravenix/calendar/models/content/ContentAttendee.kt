package com.bravenix.calendar.models.content

import com.bravenix.calendar.models.base.Attendee

/**
 * As [Attendee], but for content provider mechanism.
 */

interface ContentAttendee : Attendee
