/*
 * Parses server iCalendar text into event or whole-file wrappers, and writes a device event with
 * its attendees back to iCalendar text.
 */
package com.bravenix.calendar.api

import com.bravenix.calendar.models.base.Attendee
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import com.bravenix.calendar.models.wrappers.EventWrapper

/**
 * Converts between iCalendar text and the calendar models.
 */
interface EventMapper {
    fun map(string: String, etag: String, deleted: Boolean, name: String): EventWrapper
    fun map(string: String): CalendarFromFileWrapper
    fun map(event: Event, localAttendees: ArrayList<Attendee>): String
}
