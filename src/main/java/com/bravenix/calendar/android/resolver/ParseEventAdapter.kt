/*
 * Exposes an EventCursorValueMapper as a (Cursor) -> ContentEvent function that forwards each call
 * to mapper.map.
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor

import com.bravenix.calendar.models.content.ContentEvent

internal class ParseEventAdapter(private val mapper: EventCursorValueMapper) : (Cursor) -> ContentEvent {
    override fun invoke(cursor: Cursor) = mapper.map(cursor)
}
