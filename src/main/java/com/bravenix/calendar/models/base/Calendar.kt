package com.bravenix.calendar.models.base

/**
 * A calendar, local or remote; url and ctag are empty for a local one.
 */
interface Calendar {
    val id: Int
    val name: String
    val displayName: String
    val visible: Int
    val calendarColor: String
    val ctag: String
    val url: String
}
