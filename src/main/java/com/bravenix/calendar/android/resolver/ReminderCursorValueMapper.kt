/*
 * Builds reminder models from a cursor queried with the four-column projection, reading either the
 * current row or every row from there on.
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor
import android.provider.CalendarContract
import com.bravenix.calendar.models.content.ContentReminder

object ReminderCursorValueMapper : CursorValueMapper<ContentReminder> {
    /**
     * The order here sets the indexes map reads: 0 is the id, 1 the event id, 2 the method and 3
     * the minutes.
     */
    override val projection: Array<String> = arrayOf(
        CalendarContract.Reminders._ID,
        CalendarContract.Reminders.EVENT_ID,
        CalendarContract.Reminders.METHOD,
        CalendarContract.Reminders.MINUTES)

    override fun map(cursor: Cursor): ContentReminder {
        // A cursor that has not moved yet is placed on its first row, so it can be passed straight
        // from a query.
        if (cursor.isBeforeFirst) cursor.moveToFirst()
        return ContentReminderImpl(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3))
    }

    /**
     * Leaves the cursor after its last row.
     */
    fun mapAll(cursor: Cursor): List<ContentReminder> {
        val reminders = arrayListOf<ContentReminder>()
        if (cursor.isBeforeFirst) cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            reminders.add(map(cursor))
            cursor.moveToNext()
        }
        return reminders
    }
}

class ContentReminderImpl(
    override val id: Int,
    override val eventID: Int,
    override val method: Int,
    override val minutes: Int
) : ContentReminder
