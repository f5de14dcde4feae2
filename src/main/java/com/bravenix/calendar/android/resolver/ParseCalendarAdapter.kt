/*
 * Turns a CalendarCursorValueMapper into a (Cursor) -> ContentCalendar function whose call returns
 * mapper.map(cursor) unchanged.
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor

import com.bravenix.calendar.models.content.ContentCalendar

internal class ParseCalendarAdapter(private val mapper: CalendarCursorValueMapper) :
    (Cursor) -> ContentCalendar {

    override fun invoke(cursor: Cursor) = mapper.map(cursor)
}
