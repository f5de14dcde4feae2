/*
 * Presents an existing Event under another calendar id and with deleted forced to false, while
 * every other property comes from the wrapped event. Stored properties are read once at
 * construction, so they keep those values even if the wrapped event changes later.
 */
package com.bravenix.calendar.android.resolver

import com.bravenix.calendar.models.base.Event

/**
 * Copy of [event] bound to the given local calendar id; duration and sync
 * fields are read from the wrapped event on each access.
 */
class LocalEvent(private val event: Event, calendarId: Int) : Event {
    /**
     * Fixed at false and ignores event.deleted, so a copy of a deleted event still reads as not
     * deleted.
     */
    override val deleted: Boolean = false
    override val hasAttendeeData: Int = event.hasAttendeeData
    override val status: Int = event.status
    override val recurrenceId: Long = event.recurrenceId
    override val etag: String = event.etag
    override val id: Int = event.id
    /**
     * Comes from the constructor argument, not from event.calendarId: wrapping an event of
     * calendar 3 with calendarId 7 reports 7.
     */
    override val calendarId: Int = calendarId
    override val organizer: String = event.organizer
    override val title: String = event.title
    override val location: String = event.location
    override val exdate: String = event.exdate
    override val description: String = event.description
    override val startTime: Long = event.startTime
    override val endTime: Long = event.endTime
    override val timeZone: String = event.timeZone
    override val allDay: Int = event.allDay
    override val repeatRule: String = event.repeatRule
    override val availability: Int = event.availability
    override val canGuestsModify: Int = event.canGuestsModify
    override val canGuestsInviteOthers: Int = event.canGuestsInviteOthers
    override val canGuestsSeeGuests: Int = event.canGuestsSeeGuests
    override val UID: String = event.UID

    override val duration: String
        get() = event.duration

    override val originalAllDay: Int
        get() = event.originalAllDay

    override val originalSyncId: Int
        get() = event.originalSyncId

    override val syncId: Int
        get() = event.syncId
}
