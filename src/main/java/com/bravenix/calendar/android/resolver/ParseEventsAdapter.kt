/*
 * List counterpart of ParseEventAdapter: it takes the same mapper type, but invoking it returns
 * mapper.mapAll(cursor) instead of one event.
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor

import com.bravenix.calendar.models.content.ContentEvent

internal class ParseEventsAdapter(private val mapper: EventCursorValueMapper) :
    (Cursor) -> List<ContentEvent> {

    override fun invoke(cursor: Cursor): List<ContentEvent> {
        return mapper.mapAll(cursor)
    }
}
