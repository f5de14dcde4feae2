package com.bravenix.calendar.remote.resources

/**
 * A resource on the CalDAV server: an event (content, etag) or a calendar collection.
 */
interface DavResource {
    fun name(): String
    fun calendarUrl(): String
    fun etag(): String
    fun content(): String
    fun isDeleted(): Boolean
    fun isDavCollection(): Boolean
    fun displayName(): String
    fun ctag(): String
    fun color(): String
}
