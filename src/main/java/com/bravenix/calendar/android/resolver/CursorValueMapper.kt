package com.bravenix.calendar.android.resolver

import android.database.Cursor

/**
 * Reads one model from the current row of a cursor queried with [projection].
 */
interface CursorValueMapper<T> {
    val projection: Array<String>
    fun map(cursor: Cursor): T
}
