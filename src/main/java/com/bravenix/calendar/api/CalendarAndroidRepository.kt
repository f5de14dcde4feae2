package com.bravenix.calendar.api

import com.bravenix.calendar.models.base.Attendee
import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.base.Reminder
import f.b.b
import f.b.d0
import f.b.n

/**
 * insertCalendar, insertEvent, insertAttendee and insertReminder return d0<Int>; the other writes
 * return b.
 */
interface CalendarAndroidRepository {

    /**
     * Insert a Calendar into the databases
     */
    fun insertCalendar(account: String, calendar: Calendar): d0<Int>

    /**
     * Update the exist Calendar in the databases
     */
    fun updateCalendar(account: String, calendar: Calendar): b

    /**
     * Deletes the Calendar from the databases
     */
    fun deleteCalendar(account: String, calendar: Calendar): b

    /**
     * Returns Calendar with given id
     */
    fun getCalendarById(id: Int): n<Calendar>

    /**
     * Returns Calendar from database by given calendar name
     */
    fun getCalendarByName(name: String): n<Calendar>

    /* --------------------------------- Event ---------------------------------------- */

    /**
     * Returns event with given id
     */
    fun getEventById(id: Int): n<Event>

    /**
     * Returns list of events which belongs to the calendar with calendarId
     */
    fun getEventsByCalendarId(id: Int): n<List<Event>>

    /**
     * Returns events differ by uid
     */
    fun getEventByUID(uid: String): n<Event>

    /**
     * Inserts an event with its attendees and reminders into calendarId for the given account.
     */
    fun insertEvent(
        account: String,
        calendarId: Int,
        event: Event,
        attendees: List<Attendee>,
        reminders: List<Reminder>
    ): d0<Int>

    /**
     * Updates event in the calendar db and add new remiders if exists
     */
    fun updateEvent(
        account: String,
        uid: String,
        event: Event,
        attendees: List<Attendee>,
        reminders: List<Reminder>
    ): b

    /**
     * Deletes one event for an account; deleteEvents removes several by uid with no account.
     */
    fun deleteEvent(
        account: String,
        event: Event
    ): b

    /**
     * Returns list of the event exceptions by recurrence_id
     */
    fun getEventExceptionsByRecurrenceId(recurrenceId: List<Int>): n<List<Event>>

    /**
     * Counterpart of getEventsByCalendarId for event exceptions.
     */
    fun getEventExceptionsByCalendarId(id: Int): n<List<Event>>

    /*
     * Insert event exception
     */
    fun insertException(
        account: String,
        calendarId: Int,
        exceptions: Event,
        attendees: List<Attendee>,
        reminders: List<Reminder>
    ): b

    /**
     * Batch update taking only events, with no account, attendees or reminders.
     */
    fun updateEvents(
        events: List<Event>
    ): b

    /**
     * Batch insert into a single calendar, without attendees or reminders.
     */
    fun insertEvents(
        calendarId: Int,
        event: List<Event>
    ): b

    fun deleteEvents(
        eventUids: List<String>
    ): b

    /**
     * Exceptions are identified here by String, scoped to one account.
     */
    fun deleteExceptions(
        account: String,
        exceptions: List<String>
    ): b

    /**
     * Looks exceptions up by an Int sync id rather than a String uid.
     */
    fun getExceptionsByOriginalSyncID(
        syncId: Int
    ): n<List<Event>>

    /**
     * Updates event exception in the calendar db
     */
    fun updateException(
        account: String,
        exceptions: Event,
        attendees: List<Attendee>,
        reminders: List<Reminder>
    ): b

    /* ---------------------------------Attendees----------------------------------------*/

    /**
     * Returns list of attendees from event with given event id
     */
    fun getAttendeesByEventId(id: Int): n<List<Attendee>>

    /**
     * Inserts attendee into the calendar db
     */
    fun insertAttendee(attendee: Attendee): d0<Int>

    /**
     * Inserts list of the attendees into the calendar db
     */
    fun insertAttendees(attendees: List<Attendee>): b

    /* ---------------------------------Reminders----------------------------------------*/

    /**
     *Inserts list of reminders into the calendar db
     */
    fun insertReminders(reminders: List<Reminder>): b

    /**
     * Insert reminder into the calendar db
     */
    fun insertReminder(reminder: Reminder): d0<Int>

    /**
     * Deletes reminder form the calendar db
     */
    fun deleteReminder(reminder: Reminder): b

    /**
     * Removes calendars matching both the account and the type.
     */
    fun deleteCalendarByAccount(account: String, type: String): b
}
