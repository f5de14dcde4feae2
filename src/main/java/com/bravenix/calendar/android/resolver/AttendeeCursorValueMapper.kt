/*
 * Reads attendee rows from a Cursor queried with this object's projection and builds
 * ContentAttendee values from them. The index constants are positions in projection, so the query
 * must use exactly that array and the two must change together. map reads the current row; mapAll
 * walks from the current row to the end, calling map once per row.
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor
import android.provider.CalendarContract
import com.bravenix.calendar.models.content.ContentAttendee

object AttendeeCursorValueMapper : CursorValueMapper<ContentAttendee> {
    const val ATTENDEE_ID_INDEX = 0
    const val ATTENDEE_EVENT_ID_INDEX = 1
    const val ATTENDEE_NAME_INDEX = 2
    const val ATTENDEE_EMAIL_INDEX = 3
    const val ATTENDEE_RELATIONSHIP_INDEX = 4
    const val ATTENDEE_TYPE_INDEX = 5
    const val ATTENDEE_STATUS_INDEX = 6


    override val projection: Array<String> = arrayOf(
                CalendarContract.Attendees._ID,
                CalendarContract.Attendees.EVENT_ID,
                CalendarContract.Attendees.ATTENDEE_NAME,
                CalendarContract.Attendees.ATTENDEE_EMAIL,
                CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                CalendarContract.Attendees.ATTENDEE_TYPE,
                CalendarContract.Attendees.ATTENDEE_STATUS)

    override fun map(cursor: Cursor): ContentAttendee {
        // Only a fresh cursor is repositioned. A cursor already on a row keeps its position, which
        // lets mapAll call this once per row.
        if (cursor.isBeforeFirst) cursor.moveToFirst()

        val id = cursor.getInt(ATTENDEE_ID_INDEX)
        val eventId = cursor.getInt(ATTENDEE_EVENT_ID_INDEX)
        val name = cursor.getString(ATTENDEE_NAME_INDEX)
        val email = cursor.getString(ATTENDEE_EMAIL_INDEX)
        val relationship = cursor.getInt(ATTENDEE_RELATIONSHIP_INDEX)
        val type = cursor.getInt(ATTENDEE_TYPE_INDEX)
        val status = cursor.getInt(ATTENDEE_STATUS_INDEX)

        return ContentAttendeeImpl(id, eventId, name, email, relationship, type, status)
    }

    fun mapAll(cursor: Cursor): List<ContentAttendee> {
        val attendees = arrayListOf<ContentAttendee>()
        // On an empty cursor both isBeforeFirst and isAfterLast are true, so the loop never runs
        // and an empty list is returned.
        if (cursor.isBeforeFirst) cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            attendees.add(map(cursor))
            cursor.moveToNext()
        }

        return attendees
    }
}
