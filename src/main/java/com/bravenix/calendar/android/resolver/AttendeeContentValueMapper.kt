/*
 * Converts an Attendee into a ContentValue that pairs the attendee's id with a ContentValues row
 * keyed by the platform's attendee columns. Every field is written unconditionally, so names and
 * emails are stored exactly as given.
 */
package com.bravenix.calendar.android.resolver

import android.content.ContentValues
import android.provider.CalendarContract
import com.bravenix.calendar.models.base.Attendee

object AttendeeContentValueMapper : ContentValueMapper<Attendee> {
    override fun map(arg: Attendee): ContentValue {
        return ContentValue(arg.id, ContentValues().apply {
            put(CalendarContract.Attendees.EVENT_ID, arg.eventId)
            put(CalendarContract.Attendees.ATTENDEE_NAME, arg.name)
            put(CalendarContract.Attendees.ATTENDEE_EMAIL, arg.email)
            put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, arg.relationship)
            put(CalendarContract.Attendees.ATTENDEE_TYPE, arg.type)
            put(CalendarContract.Attendees.ATTENDEE_STATUS, arg.status)
        })
    }
}
