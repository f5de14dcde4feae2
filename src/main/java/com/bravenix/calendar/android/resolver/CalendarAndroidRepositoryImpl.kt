/*
 * Reads and writes calendars, events, attendees and reminders in the system calendar provider,
 * wrapping each blocking content resolver call in an RxJava Single, Maybe or Completable that runs
 * when subscribed. Reads go through query and the cursor mappers, and writes build ContentValues
 * with the content value mappers. Calendar and event writes go through asSyncAdapter, which tags
 * the uri with the account name and the type from AccountsRepository. Master events are found by
 * UID, and exceptions are rows whose ORIGINAL_SYNC_ID points to their master.
 */
package com.bravenix.calendar.android.resolver

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Attendees
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.bravenix.calendar.android.maybeNullable
import com.bravenix.calendar.api.AccountsRepository
import com.bravenix.calendar.api.CalendarAndroidRepository
import com.bravenix.calendar.models.base.Attendee
import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.base.Reminder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The device calendar through its content provider. Writes go in as the sync adapter of the
 * account, so the calendars stay read-only for other apps.
 */
class CalendarAndroidRepositoryImpl(
    private val accountsRepository: AccountsRepository,
    private val contentResolver: ContentResolver
) : CalendarAndroidRepository {

    /**
     * Master rows have no ORIGINAL_SYNC_ID and exception rows have one. These clauses are appended
     * to selections so that a UID lookup returns only the master, not an exception row that
     * carries the same UID.
     */
    private val masters = "${Events.ORIGINAL_SYNC_ID} IS NULL"
    private val exceptions = "${Events.ORIGINAL_SYNC_ID} IS NOT NULL"

    /**
     * Blocks on the repository, and falls back to an empty type when the Maybe completes empty.
     */
    private fun accountType(): String = accountsRepository.getAccountType().blockingGet() ?: ""

    /**
     * The calendar provider expects the account name and type alongside CALLER_IS_SYNCADAPTER.
     * Every uri that writes a calendar or event, or deletes events, is built here.
     */
    private fun asSyncAdapter(uri: Uri, account: String): Uri = uri.buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(Calendars.ACCOUNT_NAME, account)
        .appendQueryParameter(Calendars.ACCOUNT_TYPE, accountType())
        .build()

    /**
     * Runs on subscription. A null cursor or one with no rows gives null to maybeNullable.
     * Otherwise parse gets the cursor still before its first row, because reading count does not
     * move it, and use closes the cursor afterwards.
     */
    private fun <T : Any> query(uri: Uri, projection: Array<String>, selection: String, args: Array<String>?, parse: (Cursor) -> T): Maybe<T> =
        maybeNullable {
            contentResolver.query(uri, projection, selection, args, null)?.use { if (it.count == 0) null else parse(it) }
        }

    /**
     * The provider returns the new row's uri, whose last path segment is its _ID; for example,
     * ".../events/42" gives 42. A null uri throws, which fails the enclosing Single or
     * Completable.
     */
    private fun insert(uri: Uri, values: ContentValues): Int =
        contentResolver.insert(uri, values)?.lastPathSegment?.toInt() ?: throw IllegalStateException("Insert refused: $uri")

    /**
     * Builds one bound placeholder per value; for example, column "uid" with size 3 gives "uid IN
     * (?,?,?)".
     */
    private fun inList(column: String, size: Int) = "$column IN (" + List(size) { "?" }.joinToString(",") + ")"

    /**
     * Gives the _ID of the first master row with this UID, or null when no row matches or the
     * cursor is null.
     */
    private fun eventId(uid: String): Int? =
        contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID), "${Events.UID_2445} = ? AND $masters", arrayOf(uid), null)
            ?.use { if (it.moveToFirst()) it.getInt(0) else null }

    /** The account of a calendar, for writing its events as that account's sync adapter. */
    private fun calendarAccount(calendarId: Int): String =
        contentResolver.query(Calendars.CONTENT_URI, arrayOf(Calendars.ACCOUNT_NAME), "${Calendars._ID} = ?", arrayOf(calendarId.toString()), null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: ""

    /**
     * With replace, every attendee and reminder of the event is deleted first, so the event ends
     * up with exactly the given lists. Without it, as after a fresh insert, rows are only added. A
     * refused insert throws midway and keeps the rows written before it.
     */
    private fun writeChildren(eventId: Int, attendees: List<Attendee>, reminders: List<Reminder>, replace: Boolean) {
        if (replace) {
            contentResolver.delete(Attendees.CONTENT_URI, "${Attendees.EVENT_ID} = ?", arrayOf(eventId.toString()))
            contentResolver.delete(Reminders.CONTENT_URI, "${Reminders.EVENT_ID} = ?", arrayOf(eventId.toString()))
        }
        attendees.forEach { insert(Attendees.CONTENT_URI, attendeeValues(it, eventId)) }
        reminders.forEach { insert(Reminders.CONTENT_URI, reminderValues(it, eventId)) }
    }

    /**
     * ContentValues.put replaces any EVENT_ID the mapper wrote, so the rows always point to the
     * event just written.
     */
    private fun attendeeValues(attendee: Attendee, eventId: Int): ContentValues =
        AttendeeContentValueMapper.map(attendee).values.apply { put(Attendees.EVENT_ID, eventId) }

    private fun reminderValues(reminder: Reminder, eventId: Int): ContentValues = ContentValues().apply {
        put(Reminders.EVENT_ID, eventId)
        put(Reminders.MINUTES, reminder.minutes)
        put(Reminders.METHOD, reminder.method)
    }

    /**
     * Yields the provider _ID of the new calendar row.
     */
    override fun insertCalendar(account: String, calendar: Calendar): Single<Int> = Single.fromCallable {
        insert(asSyncAdapter(Calendars.CONTENT_URI, account), CalendarContentValueMapper(account, accountType()).map(calendar).values)
    }

    /**
     * The row is addressed by the id the mapper returns with the values. There is no selection, so
     * only that row is updated.
     */
    override fun updateCalendar(account: String, calendar: Calendar): Completable = Completable.fromAction {
        val row = CalendarContentValueMapper(account, accountType()).map(calendar)
        contentResolver.update(ContentUris.withAppendedId(asSyncAdapter(Calendars.CONTENT_URI, account), row.id.toLong()), row.values, null, null)
    }

    override fun deleteCalendar(account: String, calendar: Calendar): Completable = Completable.fromAction {
        contentResolver.delete(ContentUris.withAppendedId(asSyncAdapter(Calendars.CONTENT_URI, account), calendar.id.toLong()), null, null)
    }

    override fun getCalendarById(id: Int): Maybe<Calendar> =
        query(Calendars.CONTENT_URI, CalendarCursorValueMapper.projection, "${Calendars._ID} = ?", arrayOf(id.toString()),
            ParseCalendarAdapter(CalendarCursorValueMapper))

    override fun getCalendarByName(name: String): Maybe<Calendar> =
        query(Calendars.CONTENT_URI, CalendarCursorValueMapper.projection, "${Calendars.NAME} = ?", arrayOf(name),
            ParseCalendarAdapter(CalendarCursorValueMapper))

    override fun getEventById(id: Int): Maybe<Event> =
        query(Events.CONTENT_URI, EventCursorValueMapper.projection, "${Events._ID} = ?", arrayOf(id.toString()),
            ParseEventAdapter(EventCursorValueMapper))

    /**
     * Returns only masters; the calendar's exceptions come from getEventExceptionsByCalendarId.
     */
    override fun getEventsByCalendarId(id: Int): Maybe<List<Event>> =
        query(Events.CONTENT_URI, EventCursorValueMapper.projection, "${Events.CALENDAR_ID} = ? AND $masters", arrayOf(id.toString()),
            ParseEventsAdapter(EventCursorValueMapper))

    override fun getEventByUID(uid: String): Maybe<Event> =
        query(Events.CONTENT_URI, EventCursorValueMapper.projection, "${Events.UID_2445} = ? AND $masters", arrayOf(uid),
            ParseEventAdapter(EventCursorValueMapper))

    /**
     * The event must be inserted first, because its new _ID becomes the EVENT_ID of its attendees
     * and reminders. The event is wrapped with calendarId before mapping.
     */
    override fun insertEvent(account: String, calendarId: Int, event: Event, attendees: List<Attendee>, reminders: List<Reminder>): Single<Int> =
        Single.fromCallable {
            val id = insert(asSyncAdapter(Events.CONTENT_URI, account), EventContentValueMapper.map(LocalEvent(event, calendarId)).values)
            writeChildren(id, attendees, reminders, false)
            id
        }

    /**
     * Looks up the device row by UID among masters and throws when there is none, which fails the
     * Completable before any write. After the row is updated, its children are replaced.
     */
    override fun updateEvent(account: String, uid: String, event: Event, attendees: List<Attendee>, reminders: List<Reminder>): Completable =
        Completable.fromAction {
            val id = eventId(uid) ?: throw IllegalStateException("No event $uid")
            contentResolver.update(ContentUris.withAppendedId(asSyncAdapter(Events.CONTENT_URI, account), id.toLong()),
                EventContentValueMapper.map(event).values, null, null)
            writeChildren(id, attendees, reminders, true)
        }

    /**
     * A single delete removes the row with this UID and every row whose ORIGINAL_SYNC_ID equals
     * the event's syncId.
     */
    override fun deleteEvent(account: String, event: Event): Completable = Completable.fromAction {
        contentResolver.delete(asSyncAdapter(Events.CONTENT_URI, account), "${Events.UID_2445} = ? OR ${Events.ORIGINAL_SYNC_ID} = ?",
            arrayOf(event.UID, event.syncId.toString()))
    }

    /**
     * Selects rows whose ORIGINAL_INSTANCE_TIME equals any of the given values, binding one
     * placeholder per value.
     */
    override fun getEventExceptionsByRecurrenceId(recurrenceId: List<Int>): Maybe<List<Event>> =
        query(Events.CONTENT_URI, EventCursorValueMapper.projection, inList(Events.ORIGINAL_INSTANCE_TIME, recurrenceId.size),
            recurrenceId.map { it.toString() }.toTypedArray(), ParseEventsAdapter(EventCursorValueMapper))

    override fun getEventExceptionsByCalendarId(id: Int): Maybe<List<Event>> =
        query(Events.CONTENT_URI, EventCursorValueMapper.projection, "${Events.CALENDAR_ID} = ? AND $exceptions", arrayOf(id.toString()),
            ParseEventsAdapter(EventCursorValueMapper))

    /**
     * An exception is written as an ordinary event insert, and the new id is dropped.
     */
    override fun insertException(account: String, calendarId: Int, exceptions: Event, attendees: List<Attendee>, reminders: List<Reminder>): Completable =
        insertEvent(account, calendarId, exceptions, attendees, reminders).ignoreElement()

    /**
     * Each event is written as the sync adapter of its own calendar's account, which costs one
     * calendar query per event. The row is addressed by event.id.
     */
    override fun updateEvents(events: List<Event>): Completable = Completable.fromAction {
        events.forEach {
            contentResolver.update(ContentUris.withAppendedId(asSyncAdapter(Events.CONTENT_URI, calendarAccount(it.calendarId)), it.id.toLong()),
                EventContentValueMapper.map(it).values, null, null)
        }
    }

    override fun insertEvents(calendarId: Int, event: List<Event>): Completable = Completable.fromAction {
        // The account is looked up once, since every event goes into the same calendar. No
        // attendees or reminders are written here.
        val uri = asSyncAdapter(Events.CONTENT_URI, calendarAccount(calendarId))
        event.forEach { insert(uri, EventContentValueMapper.map(LocalEvent(it, calendarId)).values) }
    }

    override fun deleteEvents(eventUids: List<String>): Completable = Completable.fromAction {
        // An empty list does nothing, so no "IN ()" selection is built.
        if (eventUids.isNotEmpty()) {
            val selection = inList(Events.UID_2445, eventUids.size)
            // Finds the distinct calendars of the matched events, because a sync adapter uri
            // carries only one account.
            val calendarIds = contentResolver.query(Events.CONTENT_URI, arrayOf(Events.CALENDAR_ID), selection, eventUids.toTypedArray(), null)
                ?.use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toSet() }.orEmpty()
            // Issues one delete per distinct account, each with the full UID selection. For
            // example, UIDs in calendars 1 and 2 of account A and calendar 5 of account B give two
            // deletes.
            calendarIds.map(::calendarAccount).toSet().forEach {
                contentResolver.delete(asSyncAdapter(Events.CONTENT_URI, it), selection, eventUids.toTypedArray())
            }
        }
    }

    override fun deleteExceptions(account: String, exceptions: List<String>): Completable = Completable.fromAction {
        if (exceptions.isNotEmpty()) {
            // The values are matched against _ID, and all of them are deleted in one statement.
            contentResolver.delete(asSyncAdapter(Events.CONTENT_URI, account), inList(Events._ID, exceptions.size), exceptions.toTypedArray())
        }
    }

    override fun getExceptionsByOriginalSyncID(syncId: Int): Maybe<List<Event>> =
        query(Events.CONTENT_URI, EventCursorValueMapper.projection, "${Events.ORIGINAL_SYNC_ID} = ?", arrayOf(syncId.toString()),
            ParseEventsAdapter(EventCursorValueMapper))

    override fun updateException(account: String, exceptions: Event, attendees: List<Attendee>, reminders: List<Reminder>): Completable =
        Completable.fromAction {
            // Finds the exception by its master's sync id and by the replaced instance time taken
            // from recurrenceId. With no match, the action completes without writing anything.
            val id = contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID),
                "${Events.ORIGINAL_SYNC_ID} = ? AND ${Events.ORIGINAL_INSTANCE_TIME} = ?",
                arrayOf(exceptions.originalSyncId.toString(), exceptions.recurrenceId.toString()), null)
                ?.use { if (it.moveToFirst()) it.getInt(0) else null } ?: return@fromAction
            contentResolver.update(ContentUris.withAppendedId(asSyncAdapter(Events.CONTENT_URI, account), id.toLong()),
                EventContentValueMapper.map(exceptions).values, null, null)
            writeChildren(id, attendees, reminders, true)
        }

    override fun getAttendeesByEventId(id: Int): Maybe<List<Attendee>> =
        query(Attendees.CONTENT_URI, AttendeeCursorValueMapper.projection, "${Attendees.EVENT_ID} = ?", arrayOf(id.toString()),
            ParseAttendeesAdapter(AttendeeCursorValueMapper))

    override fun insertAttendee(attendee: Attendee): Single<Int> = Single.fromCallable {
        insert(Attendees.CONTENT_URI, AttendeeContentValueMapper.map(attendee).values)
    }

    override fun insertAttendees(attendees: List<Attendee>): Completable = Completable.fromAction {
        attendees.forEach { insert(Attendees.CONTENT_URI, AttendeeContentValueMapper.map(it).values) }
    }

    override fun insertReminders(reminders: List<Reminder>): Completable = Completable.fromAction {
        // Each reminder keeps its own eventID, unlike writeChildren, which sets the event id
        // itself.
        reminders.forEach { insert(Reminders.CONTENT_URI, reminderValues(it, it.eventID)) }
    }

    override fun insertReminder(reminder: Reminder): Single<Int> = Single.fromCallable {
        insert(Reminders.CONTENT_URI, reminderValues(reminder, reminder.eventID))
    }

    /**
     * Deletes by reminder id through the plain uri, not as the sync adapter.
     */
    override fun deleteReminder(reminder: Reminder): Completable = Completable.fromAction {
        contentResolver.delete(ContentUris.withAppendedId(Reminders.CONTENT_URI, reminder.id.toLong()), null, null)
    }

    /**
     * Deletes every calendar whose account name and type match. The selection uses the caller's
     * type, while the uri carries the type from accountType().
     */
    override fun deleteCalendarByAccount(account: String, type: String): Completable = Completable.fromAction {
        contentResolver.delete(asSyncAdapter(Calendars.CONTENT_URI, account),
            "${Calendars.ACCOUNT_NAME} = ? AND ${Calendars.ACCOUNT_TYPE} = ?", arrayOf(account, type))
    }
}
