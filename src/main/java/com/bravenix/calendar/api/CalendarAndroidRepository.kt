package com.bravenix.calendar.api

import com.bravenix.calendar.models.base.Attendee
import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.base.Reminder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * insertCalendar, insertEvent, insertAttendee and insertReminder return Single<Int>; the other writes
 * return Completable.
 */
interface CalendarAndroidRepository {

    /**
     * Insert a Calendar into the databases
     */
    fun insertCalendar(account: String, calendar: Calendar): Single<Int>

    /**
     * Update the exist Calendar in the databases
     */
    fun updateCalendar(account: String, calendar: Calendar): Completable

    /**
     * Deletes the Calendar from the databases
     */
    fun deleteCalendar(account: String, calendar: Calendar): Completable

    /**
     * Returns Calendar with given id
     */
    fun getCalendarById(id: Int): Maybe<Calendar>

    /**
     * Returns Calendar from database by given calendar name
     */
    fun getCalendarByName(name: String): Maybe<Calendar>

    /* --------------------------------- Event ---------------------------------------- */

    /**
     * Returns event with given id
     */
    fun getEventById(id: Int): Maybe<Event>

    /**
     * Returns list of events which belongs to the calendar with calendarId
     */
    fun getEventsByCalendarId(id: Int): Maybe<List<Event>>

    /**
     * Returns events differ by uid
     */
    fun getEventByUID(uid: String): Maybe<Event>

    /**
     * Inserts an event with its attendees and reminders into calendarId for the given account.
     */
    fun insertEvent(
        account: String,
        calendarId: Int,
        event: Event,
        attendees: List<Attendee>,
        reminders: List<Reminder>
    ): Single<Int>

    /**
     * Updates event in the calendar db and add new remiders if exists
     */
    fun updateEvent(
        account: String,
        uid: String,
        event: Event,
        attendees: List<Attendee>,
        reminders: List<Reminder>
    ): Completable

    /**
     * Deletes one event for an account; deleteEvents removes several by uid with no account.
     */
    fun deleteEvent(
        account: String,
        event: Event
    ): Completable

    /**
     * Returns list of the event exceptions by recurrence_id
     */
    fun getEventExceptionsByRecurrenceId(recurrenceId: List<Int>): Maybe<List<Event>>

    /**
     * Counterpart of getEventsByCalendarId for event exceptions.
     */
    fun getEventExceptionsByCalendarId(id: Int): Maybe<List<Event>>

    /*
     * Insert event exception
     */
    fun insertException(
        account: String,
        calendarId: Int,
        exceptions: Event,
        attendees: List<Attendee>,
        reminders: List<Reminder>
    ): Completable

    /**
     * Batch update taking only events, with no account, attendees or reminders.
     */
    fun updateEvents(
        events: List<Event>
    ): Completable

    /**
     * Batch insert into a single calendar, without attendees or reminders.
     */
    fun insertEvents(
        calendarId: Int,
        event: List<Event>
    ): Completable

    fun deleteEvents(
        eventUids: List<String>
    ): Completable

    /**
     * Exceptions are identified here by String, scoped to one account.
     */
    fun deleteExceptions(
        account: String,
        exceptions: List<String>
    ): Completable

    /**
     * Looks exceptions up by an Int sync id rather than a String uid.
     */
    fun getExceptionsByOriginalSyncID(
        syncId: Int
    ): Maybe<List<Event>>

    /**
     * Updates event exception in the calendar db
     */
    fun updateException(
        account: String,
        exceptions: Event,
        attendees: List<Attendee>,
        reminders: List<Reminder>
    ): Completable

    /* ---------------------------------Attendees----------------------------------------*/

    /**
     * Returns list of attendees from event with given event id
     */
    fun getAttendeesByEventId(id: Int): Maybe<List<Attendee>>

    /**
     * Inserts attendee into the calendar db
     */
    fun insertAttendee(attendee: Attendee): Single<Int>

    /**
     * Inserts list of the attendees into the calendar db
     */
    fun insertAttendees(attendees: List<Attendee>): Completable

    /* ---------------------------------Reminders----------------------------------------*/

    /**
     *Inserts list of reminders into the calendar db
     */
    fun insertReminders(reminders: List<Reminder>): Completable

    /**
     * Insert reminder into the calendar db
     */
    fun insertReminder(reminder: Reminder): Single<Int>

    /**
     * Deletes reminder form the calendar db
     */
    fun deleteReminder(reminder: Reminder): Completable

    /**
     * Removes calendars matching both the account and the type.
     */
    fun deleteCalendarByAccount(account: String, type: String): Completable
}
