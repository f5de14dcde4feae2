/*
 * Contract for the stored sync state: calendars keyed by local id and account, with a ctag and an
 * optional sync token, and events keyed by UID and local calendar id, with an etag and a resource
 * name.
 */
package com.bravenix.calendar.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Sync state kept per calendar (ctag, sync token) and per event (name, etag).
 */
interface DatabaseRepository {
    fun deleteCalendarForAccount(account: String): Completable
    fun deleteEvent(uid: String, localCalendarId: Int, etag: String, name: String): Completable
    fun deleteEvents(uids: List<String>): Completable
    fun getCalendarCTag(id: Int): Maybe<String>
    fun getEventETag(uid: String): Maybe<String>
    fun getEventETagByName(name: String): Maybe<String>
    /**
     * Gives the resource names of a calendar's events, which getEventsUidByNames turns back into
     * UIDs.
     */
    fun getEventsName(calLocalId: Int): Single<List<String>>
    fun getEventsUidByNames(names: List<String>): Single<List<String>>
    fun insertCalendar(id: Int, account: String, ctag: String): Completable
    fun insertEvent(uid: String, localCalendarId: Int, etag: String, name: String): Completable
    fun updateCalendar(id: Int, account: String, ctag: String): Completable
    fun updateEvent(uid: String, localCalendarId: Int, etag: String, name: String): Completable
    /**
     * These overloads also store the calendar's sync token.
     */
    fun insertCalendar(id: Int, account: String, ctag: String, syncToken: String): Completable
    fun updateCalendar(id: Int, account: String, ctag: String, syncToken: String): Completable
}
