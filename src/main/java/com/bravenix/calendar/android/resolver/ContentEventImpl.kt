/*
 * Maps a device event row's columns onto the ContentEvent fields under their model names,
 * replacing a null organizer or timezone with an empty string. Fields with no device column get
 * fixed values.
 */
package com.bravenix.calendar.android.resolver

import com.bravenix.calendar.models.content.ContentEvent

/**
 * A device event row. Its sync id is derived from the UID as the iCalendar mapper derives it.
 */
class ContentEventImpl(
    override val id: Int,
    override val calendarId: Int,
    organizer: String?,
    override val title: String,
    eventLocation: String,
    override val description: String,
    dtStart: Long,
    dtEnd: Long,
    eventTimezone: String?,
    override val allDay: Int,
    rrule: String,
    override val availability: Int,
    guestsCanModify: Int,
    guestsCanInviteOthers: Int,
    guestsCanSeeGuests: Int,
    uid2445: String,
    override val exdate: String,
    originalInstanceTime: Long,
    override val hasAttendeeData: Int,
    override val originalSyncId: Int,
    override val originalAllDay: Int,
    override val duration: String
) : ContentEvent {
    override val organizer: String = organizer ?: ""
    override val location: String = eventLocation
    override val startTime: Long = dtStart
    override val endTime: Long = dtEnd
    override val timeZone: String = eventTimezone ?: ""
    override val repeatRule: String = rrule
    override val canGuestsModify: Int = guestsCanModify
    override val canGuestsInviteOthers: Int = guestsCanInviteOthers
    override val canGuestsSeeGuests: Int = guestsCanSeeGuests
    override val UID: String = uid2445
    /**
     * An instance time of 0 or less, as on a master row, becomes 0; for example, -5 gives 0.
     */
    override val recurrenceId: Long = if (originalInstanceTime > 0) originalInstanceTime else 0L
    /**
     * Uses String.hashCode, so the same UID always gives the same value across reads.
     */
    override val syncId: Int = uid2445.hashCode()
    /**
     * Device rows keep no etag, deletion flag or status, so these fields are fixed: an empty etag,
     * not deleted, and status -1.
     */
    override val etag: String = ""
    override val deleted: Boolean = false
    override val status: Int = -1
}
