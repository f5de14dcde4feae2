package com.bravenix.calendar.models.base

/**
 * An event attendee with the device calendar's relationship, type and status codes.
 */
interface Attendee {
    val id: Int
    val eventId: Int
    val name: String
    val email: String
    val relationship: Int
    val type: Int
    val status: Int
}
