/*
 * Lets a ReminderCursorValueMapper be used as a (Cursor) -> List<ContentReminder> function; each
 * call returns mapper.mapAll(cursor) as is.
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor

import com.bravenix.calendar.models.content.ContentReminder

internal class ParseRemindersAdapter(private val mapper: ReminderCursorValueMapper) :
    (Cursor) -> List<ContentReminder> {

    override fun invoke(cursor: Cursor): List<ContentReminder> {
        return mapper.mapAll(cursor)
    }
}
