/*
 * Reads one calendar row from a Cursor queried with projection and builds a ContentCalendar,
 * turning the stored color int into a hex string. The index constants must follow the order of the
 * projection entries. A cursor still before its first row is moved to the first row before
 * reading; otherwise the current row is read.
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor
import android.provider.CalendarContract
import com.bravenix.calendar.models.content.ContentCalendar

object CalendarCursorValueMapper : CursorValueMapper<ContentCalendar> {
    const val CALENDAR_PROJECTION_ID_INDEX = 0
    const val CALENDAR_PROJECTION_NAME_INDEX = 1
    const val CALENDAR_PROJECTION_CALENDAR_DISPLAY_NAME_INDEX = 2
    const val CALENDAR_PROJECTION_VISIBLE_INDEX = 3
    const val CALENDAR_PROJECTION_SYNC_EVENTS_INDEX = 4
    const val CALENDAR_PROJECTION_CALENDAR_COLOR_INDEX = 5

    /**
     * Six columns, read by the index constants 0 through 5. A new column should get its index at
     * the end so that existing positions stay valid.
     */
    override val projection: Array<String> = arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.NAME,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.VISIBLE,
                CalendarContract.Calendars.SYNC_EVENTS,
                CalendarContract.Calendars.CALENDAR_COLOR)

    override fun map(cursor: Cursor): ContentCalendar {
        if (cursor.isBeforeFirst) cursor.moveToFirst()

        // The stored color is a packed ARGB int. It is padded to eight hex digits, so 0xFF00FF00 gives
        // "#FF00FF00", and 0x0000FF00 gives "#0000FF00".
        val calendarColor = cursor.getInt(CALENDAR_PROJECTION_CALENDAR_COLOR_INDEX)

        return ContentCalendarImpl(
                cursor.getInt(CALENDAR_PROJECTION_ID_INDEX),
                cursor.getString(CALENDAR_PROJECTION_NAME_INDEX),
                cursor.getString(CALENDAR_PROJECTION_CALENDAR_DISPLAY_NAME_INDEX),
                cursor.getInt(CALENDAR_PROJECTION_VISIBLE_INDEX),
                cursor.getInt(CALENDAR_PROJECTION_SYNC_EVENTS_INDEX),
                "#%08X".format(calendarColor))
    }
}
