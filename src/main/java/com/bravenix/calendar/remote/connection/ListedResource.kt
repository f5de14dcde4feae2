package com.bravenix.calendar.remote.connection

import com.bravenix.calendar.remote.resources.DavResource

/**
 * An event fetched by a plain GET: only its iCalendar text is known.
 */
class ListedResource(private val content: String) : DavResource {
    override fun name(): String = ""
    override fun calendarUrl(): String = ""
    override fun etag(): String = ""
    override fun content(): String = content
    override fun isDeleted(): Boolean = false
    override fun isDavCollection(): Boolean = false
    override fun displayName(): String = ""
    override fun ctag(): String = ""
    override fun color(): String = ""
}
