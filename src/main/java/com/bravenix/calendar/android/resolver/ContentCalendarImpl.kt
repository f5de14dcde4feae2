package com.bravenix.calendar.android.resolver

import com.bravenix.calendar.models.content.ContentCalendar

/**
 * A device calendar row; it has no server url or ctag.
 */
class ContentCalendarImpl(
    override val id: Int,
    name: String?,
    displayName: String?,
    override val visible: Int,
    override val syncEvents: Int,
    override val calendarColor: String
) : ContentCalendar {
    override val name: String = name ?: ""
    override val displayName: String = displayName ?: ""
    override val ctag: String = ""
    override val url: String = ""
}
