/*
 * Read-only view of an event that the sync strategies compare, copy and write back. Copies with
 * one changed field are made by delegating to an instance and overriding that property.
 */
package com.bravenix.calendar.models.base

/**
 * An event as the device calendar stores it; times are epoch milliseconds.
 */
interface Event {
    val id: Int
    val calendarId: Int
    val etag: String
    val deleted: Boolean
    val originalAllDay: Int
    val syncId: Int
    val originalSyncId: Int
    /**
     * Together with originalSyncId, this picks out one exception instance of a recurring master.
     */
    val recurrenceId: Long
    val availability: Int
    val description: String
    val duration: String
    val exdate: String
    val hasAttendeeData: Int
    val location: String
    val organizer: String
    val repeatRule: String
    val status: Int
    val timeZone: String
    val title: String
    val UID: String
    val canGuestsInviteOthers: Int
    val canGuestsSeeGuests: Int
    val canGuestsModify: Int
    val startTime: Long
    val endTime: Long
    val allDay: Int
}
