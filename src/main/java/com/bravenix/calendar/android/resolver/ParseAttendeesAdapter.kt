/*
 * Lets an AttendeeCursorValueMapper be passed as a (Cursor) -> List<ContentAttendee> function;
 * invoking it just returns mapper.mapAll(cursor).
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor

import com.bravenix.calendar.models.content.ContentAttendee

internal class ParseAttendeesAdapter(private val mapper: AttendeeCursorValueMapper) :
    (Cursor) -> List<ContentAttendee> {

    override fun invoke(cursor: Cursor): List<ContentAttendee> {
        return mapper.mapAll(cursor)
    }
}
