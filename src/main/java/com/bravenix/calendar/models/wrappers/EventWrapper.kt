package com.bravenix.calendar.models.wrappers

import com.bravenix.calendar.models.base.Attendee
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.base.Reminder

/**
 * Status codes: 0 marks a present entry, 1 a deleted one.
 */
const val STATUS_PRESENT = 0
const val STATUS_DELETED = 1

/**
 * A remote event with its exceptions, attendees and alarms; name is the resource name on the server.
 */
class EventWrapper(
    val event: Event,
    val calendarName: String,
    val exceptionEvents: List<EventWrapper>,
    val attendees: List<Attendee>,
    val alarms: List<Reminder>
) {
    val name: String get() = calendarName
    val exceptions: List<EventWrapper> get() = exceptionEvents
}
