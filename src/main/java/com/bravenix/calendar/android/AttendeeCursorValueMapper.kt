/*
 * Turns rows from a calendar-provider attendees query into Attendee objects. The projection sets
 * the column order, and the index constants read columns back by position, so the two must change
 * together. mapAll walks the cursor from its start and calls map once per row, while map reads
 * whichever row the cursor is on.
 */
package com.bravenix.calendar.android

import android.database.Cursor
import android.provider.CalendarContract.Attendees
import com.bravenix.calendar.android.resolver.ContentAttendeeImpl
import com.bravenix.calendar.android.resolver.CursorValueMapper
import com.bravenix.calendar.models.base.Attendee

object AttendeeCursorValueMapper : CursorValueMapper<Attendee> {

    /**
     * Each index is its column's position in projection below, so reordering one without the other
     * reads the wrong column.
     */
    private const val ATTENDEE_PROJECTION_ID_INDEX = 0
    private const val ATTENDEE_PROJECTION_EVENT_ID_INDEX = 1
    private const val ATTENDEE_PROJECTION_NAME_INDEX = 2
    private const val ATTENDEE_PROJECTION_EMAIL_INDEX = 3
    private const val ATTENDEE_PROJECTION_RELATIONSHIP_INDEX = 4
    private const val ATTENDEE_PROJECTION_TYPE_INDEX = 5
    private const val ATTENDEE_PROJECTION_STATUS_INDEX = 6

    override val projection: Array<String> = arrayOf(
        Attendees._ID,
        Attendees.EVENT_ID,
        Attendees.ATTENDEE_NAME,
        Attendees.ATTENDEE_EMAIL,
        Attendees.ATTENDEE_RELATIONSHIP,
        Attendees.ATTENDEE_TYPE,
        Attendees.ATTENDEE_STATUS
    )

    // An empty cursor yields an attendee with default values.
    override fun map(cursor: Cursor): Attendee {
        // A fresh cursor sits before row 0 and is moved onto it, while a cursor that is already
        // placed, as in mapAll, stays on its current row.
        if (cursor.isBeforeFirst) cursor.moveToFirst()

        return if (cursor.count > 0) {
            ContentAttendeeImpl(
                cursor.getInt(ATTENDEE_PROJECTION_ID_INDEX),
                cursor.getInt(ATTENDEE_PROJECTION_EVENT_ID_INDEX),
                cursor.getString(ATTENDEE_PROJECTION_NAME_INDEX),
                cursor.getString(ATTENDEE_PROJECTION_EMAIL_INDEX),
                cursor.getInt(ATTENDEE_PROJECTION_RELATIONSHIP_INDEX),
                cursor.getInt(ATTENDEE_PROJECTION_TYPE_INDEX),
                cursor.getInt(ATTENDEE_PROJECTION_STATUS_INDEX)
            )
        } else {
            ContentAttendeeImpl()
        }
    }

    fun mapAll(cursor: Cursor): List<Attendee> {
        val attendees = mutableListOf<Attendee>()
        if (cursor.isBeforeFirst) cursor.moveToFirst()

        // An empty cursor reports isAfterLast at once, so mapAll returns an empty list, not the
        // default attendee that map gives.
        while (!cursor.isAfterLast) {
            attendees.add(map(cursor))
            cursor.moveToNext()
        }

        return attendees
    }
}
