/*
 * Turns rows of an Android Cursor over calendar event columns into ContentEvent objects. The
 * projection array names the 22 columns to query, and the index constants give each column's
 * position in it, so map reads every field by fixed position. mapAll walks a whole cursor from its
 * first row and calls map once per row, while map reads the current row and first steps onto row 0
 * if the cursor has not moved yet.
 */
package com.bravenix.calendar.android.resolver

import android.database.Cursor
import com.bravenix.calendar.models.content.ContentEvent

internal object EventCursorValueMapper : CursorValueMapper<ContentEvent> {

    /**
     * Indexes are zero-based positions in projection, listed here alphabetically rather than by
     * position; for example dtstart is the seventh name, so its index is 6.
     */
    const val EVENT_PROJECTION_ALL_DAY_INDEX = 9
    const val EVENT_PROJECTION_AVAILABILITY_INDEX = 11
    const val EVENT_PROJECTION_CALENDAR_ID_INDEX = 1
    const val EVENT_PROJECTION_DESCRIPTION_INDEX = 5
    const val EVENT_PROJECTION_DTEND_INDEX = 7
    const val EVENT_PROJECTION_DTSTART_INDEX = 6
    const val EVENT_PROJECTION_DURATION_INDEX = 21
    const val EVENT_PROJECTION_EVENT_LOCATION_INDEX = 4
    const val EVENT_PROJECTION_EVENT_TIMEZONE_INDEX = 8
    const val EVENT_PROJECTION_EXDATE_INDEX = 16
    const val EVENT_PROJECTION_GUESTS_CAN_INVITE_OTHERS_INDEX = 13
    const val EVENT_PROJECTION_GUESTS_CAN_MODIFY_INDEX = 12
    const val EVENT_PROJECTION_GUESTS_CAN_SEE_GUESTS_INDEX = 14
    const val EVENT_PROJECTION_HAS_ATTENDEE_DATA_INDEX = 17
    const val EVENT_PROJECTION_ID_INDEX = 0
    const val EVENT_PROJECTION_ORGANIZER_INDEX = 2
    const val EVENT_PROJECTION_ORIGINAL_ALL_DAY_DATA_INDEX = 19
    const val EVENT_PROJECTION_ORIGINAL_INSTANCE_TIME_DATA_INDEX = 20
    const val EVENT_PROJECTION_ORIGINAL_SYNC_ID_DATA_INDEX = 18
    const val EVENT_PROJECTION_RRULE_INDEX = 10
    const val EVENT_PROJECTION_TITLE_INDEX = 3
    const val EVENT_PROJECTION_UID_INDEX = 15

    // Column order must match the EVENT_PROJECTION_*_INDEX constants above
    override val projection: Array<String> = arrayOf(
            "_id",
            "calendar_id",
            "organizer",
            "title",
            "eventLocation",
            "description",
            "dtstart",
            "dtend",
            "eventTimezone",
            "allDay",
            "rrule",
            "availability",
            "guestsCanModify",
            "guestsCanInviteOthers",
            "guestsCanSeeGuests",
            "uid2445",
            "exdate",
            "hasAttendeeData",
            "original_sync_id",
            "originalAllDay",
            "originalInstanceTime",
            "duration")

    /**
     * Always rewinds to the first row, whatever the cursor's current position, and adds one
     * ContentEvent per row until it passes the last. On an empty cursor moveToFirst fails and
     * isAfterLast is already true, so the result is an empty list. The cursor is left after its
     * last row and is not closed here.
     */
    fun mapAll(cursor: Cursor): List<ContentEvent> {
        val result: MutableList<ContentEvent> = mutableListOf()
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            result.add(map(cursor))
            cursor.moveToNext()
        }
        return result
    }

    /**
     * Reads only the current row. A cursor still before its first row, as a fresh query result is,
     * moves to row 0 first, so a single call reads the first record. Callers must query with this
     * object's projection, because every field is read by fixed index.
     */
    override fun map(cursor: Cursor): ContentEvent {
        if (cursor.isBeforeFirst) {
            cursor.moveToFirst()
        }
        // Null text columns (title, location, description, rrule, uid2445, exdate, duration)
        // become empty strings. Null originalInstanceTime, originalSyncId and originalAllDay
        // become -1; for example, a row with a null originalInstanceTime gets -1 rather than 0.
        // Organizer and eventTimezone are passed straight from getString with no substitution.
        return ContentEventImpl(
                cursor.getInt(EVENT_PROJECTION_ID_INDEX),
                cursor.getInt(EVENT_PROJECTION_CALENDAR_ID_INDEX),
                organizer = cursor.getString(EVENT_PROJECTION_ORGANIZER_INDEX),
                title = if (cursor.isNull(EVENT_PROJECTION_TITLE_INDEX)) "" else cursor.getString(EVENT_PROJECTION_TITLE_INDEX),
                eventLocation = if (cursor.isNull(EVENT_PROJECTION_EVENT_LOCATION_INDEX)) "" else cursor.getString(EVENT_PROJECTION_EVENT_LOCATION_INDEX),
                description = if (cursor.isNull(EVENT_PROJECTION_DESCRIPTION_INDEX)) "" else cursor.getString(EVENT_PROJECTION_DESCRIPTION_INDEX),
                dtStart = cursor.getLong(EVENT_PROJECTION_DTSTART_INDEX),
                dtEnd = cursor.getLong(EVENT_PROJECTION_DTEND_INDEX),
                eventTimezone = cursor.getString(EVENT_PROJECTION_EVENT_TIMEZONE_INDEX),
                allDay = cursor.getInt(EVENT_PROJECTION_ALL_DAY_INDEX),
                rrule = if (cursor.isNull(EVENT_PROJECTION_RRULE_INDEX)) "" else cursor.getString(EVENT_PROJECTION_RRULE_INDEX),
                availability = cursor.getInt(EVENT_PROJECTION_AVAILABILITY_INDEX),
                guestsCanModify = cursor.getInt(EVENT_PROJECTION_GUESTS_CAN_MODIFY_INDEX),
                guestsCanInviteOthers = cursor.getInt(EVENT_PROJECTION_GUESTS_CAN_INVITE_OTHERS_INDEX),
                guestsCanSeeGuests = cursor.getInt(EVENT_PROJECTION_GUESTS_CAN_SEE_GUESTS_INDEX),
                uid2445 = if (cursor.isNull(EVENT_PROJECTION_UID_INDEX)) "" else cursor.getString(EVENT_PROJECTION_UID_INDEX),
                exdate = if (cursor.isNull(EVENT_PROJECTION_EXDATE_INDEX)) "" else cursor.getString(EVENT_PROJECTION_EXDATE_INDEX),
                originalInstanceTime = if (cursor.isNull(EVENT_PROJECTION_ORIGINAL_INSTANCE_TIME_DATA_INDEX)) -1 else cursor.getLong(EVENT_PROJECTION_ORIGINAL_INSTANCE_TIME_DATA_INDEX),
                hasAttendeeData = cursor.getInt(EVENT_PROJECTION_HAS_ATTENDEE_DATA_INDEX),
                originalSyncId = if (cursor.isNull(EVENT_PROJECTION_ORIGINAL_SYNC_ID_DATA_INDEX)) -1 else cursor.getInt(EVENT_PROJECTION_ORIGINAL_SYNC_ID_DATA_INDEX),
                originalAllDay = if (cursor.isNull(EVENT_PROJECTION_ORIGINAL_ALL_DAY_DATA_INDEX)) -1 else cursor.getInt(EVENT_PROJECTION_ORIGINAL_ALL_DAY_DATA_INDEX),
                duration = if (cursor.isNull(EVENT_PROJECTION_DURATION_INDEX)) "" else cursor.getString(EVENT_PROJECTION_DURATION_INDEX))
    }
}
