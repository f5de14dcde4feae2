package com.bravenix.calendar.models.base

/**
 * A reminder minutes before an event, with the device calendar's method code.
 */
interface Reminder {
    val id: Int
    val eventID: Int
    val method: Int
    val minutes: Int
}
