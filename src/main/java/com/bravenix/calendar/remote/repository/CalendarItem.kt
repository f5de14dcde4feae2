package com.bravenix.calendar.remote.repository

import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.remote.resources.DavResource

/**
 * A remote calendar collection. Its href names it uniquely on the server.
 */
open class CalendarItem(resource: DavResource) : Calendar {
    override val id: Int = 0
    override val name: String = resource.calendarUrl()
    override val displayName: String = resource.displayName().ifEmpty { resource.name() }
    override val visible: Int = 1
    override val calendarColor: String = resource.color()
    override val ctag: String = resource.ctag()
    override val url: String = resource.calendarUrl()
}

/** The calendar a getCalendarInfo answer describes. */
class CalendarInfoItem(resources: List<DavResource>) : CalendarItem(resources[0])

/** A calendar found through the current principal's calendar home. */
class CalendarByCollectionItem(resource: DavResource) : CalendarItem(resource)

/** The principal's default calendar. */
class DefaultCalendarItem(resource: DavResource) : CalendarItem(resource)
