/*
 * Converts an Event into a ContentValue for the platform's events table, writing some columns only
 * when the event has data for them. Empty text fields and a negative status are left out instead
 * of being stored.
 */
package com.bravenix.calendar.android.resolver

import android.annotation.SuppressLint
import android.content.ContentValues
import android.provider.CalendarContract
import com.bravenix.calendar.models.base.Event

@SuppressLint("InlinedApi")
object EventContentValueMapper : ContentValueMapper<Event> {
    override fun map(arg: Event): ContentValue {
        return ContentValue(arg.id, ContentValues().apply {

            if (arg.title.isNotEmpty()) {
                put(CalendarContract.Events.TITLE, arg.title)
            }

            if (arg.location.isNotEmpty()) {
                put(CalendarContract.Events.EVENT_LOCATION, arg.location)
            }

            if (arg.description.isNotEmpty()) {
                put(CalendarContract.Events.DESCRIPTION, arg.description)
            }

            // A positive recurrenceId marks an exception to a recurring series, so the original
            // sync id and instance time are stored instead of UID, EXDATE and _SYNC_ID. A value of
            // 0 takes the else branch.
            if (arg.recurrenceId > 0L) {
                put(CalendarContract.Events.ORIGINAL_ALL_DAY, 0)
                put(CalendarContract.Events.ORIGINAL_SYNC_ID, arg.originalSyncId)
                put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME, arg.recurrenceId)
            } else {
                put(CalendarContract.Events.UID_2445, arg.UID)
                if (arg.exdate.isNotEmpty()) {
                    put(CalendarContract.Events.EXDATE, arg.exdate)
                }

                put(CalendarContract.Events._SYNC_ID, arg.syncId)
            }

            put(CalendarContract.Events.ORGANIZER, arg.organizer)
            put(CalendarContract.Events.EVENT_TIMEZONE, arg.timeZone)

            put(CalendarContract.Events.RRULE, arg.repeatRule)

            put(CalendarContract.Events.CALENDAR_ID, arg.calendarId)
            put(CalendarContract.Events.DTSTART, arg.startTime)

            // A repeating event stores DURATION and leaves out DTEND. A one-off event, whose
            // repeatRule is empty, stores DTEND. RRULE itself is written in both cases.
            if (arg.repeatRule.isNotEmpty()) {
                put(CalendarContract.Events.DURATION, arg.duration)
            } else {
                put(CalendarContract.Events.DTEND, arg.endTime)
            }

            put(CalendarContract.Events.HAS_ATTENDEE_DATA, arg.hasAttendeeData)

            // With a status of -1, the status column is omitted.
            if (arg.status >= 0) {
                put(CalendarContract.Events.STATUS, arg.status)
            }

            put(CalendarContract.Events.ALL_DAY, arg.allDay)
            put(CalendarContract.Events.AVAILABILITY, arg.availability)


            put(CalendarContract.Events.GUESTS_CAN_MODIFY, arg.canGuestsModify)
            put(CalendarContract.Events.GUESTS_CAN_INVITE_OTHERS, arg.canGuestsInviteOthers)
            put(CalendarContract.Events.GUESTS_CAN_SEE_GUESTS, arg.canGuestsSeeGuests)
        })
    }
}
