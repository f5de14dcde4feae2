package com.bravenix.calendar.remote.discover.wellknown

/**
 * Reads the CalDAV address a domain's /.well-known/caldav redirects to; empty when there is none.
 */
interface WellKnown {
    fun parseWellKnown(url: String): String
}
