/*
 * Implements DatabaseRepository by delegating to the event and calendar DAOs of the database that
 * SyncDatabase.createInstance returns for the given Context. Event methods build an Event from
 * their arguments and return the DAO's Rx type directly. Calendar writes wrap the DAO's blocking
 * upsert in Completable.fromAction, so nothing is written until subscription.
 */
package com.bravenix.calendar.database

import android.content.Context
import com.bravenix.calendar.api.DatabaseRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class DatabaseRepositoryImpl(context: Context) : DatabaseRepository {

    private val database = SyncDatabase.createInstance(context)
    private val eventDao = database.eventDao()
    private val calendarDao = database.calendarDao()


    override fun deleteCalendarForAccount(account: String): Completable {
        return calendarDao.deleteCalendarsByAccount(account)
    }

    override fun deleteEvent(uid: String, localCalendarId: Int, etag: String, name: String): Completable {
        // The Event constructor takes name before etag, the reverse of this method's parameter
        // order. insertEvent and updateEvent use the same order.
        return eventDao.delete(Event(uid, localCalendarId, name, etag))
    }

    override fun deleteEvents(uids: List<String>): Completable {
        return eventDao.deleteByUid(uids)
    }

    override fun getCalendarCTag(id: Int): Maybe<String> {
        return calendarDao.getCalendarCTag(id)
    }

    override fun getEventETag(uid: String): Maybe<String> {
        return eventDao.getEventETag(uid)
    }

    override fun getEventETagByName(name: String): Maybe<String> {
        return eventDao.getEventETagByName(name)
    }

    override fun getEventsName(calLocalId: Int): Single<List<String>> {
        return eventDao.getEventsName(calLocalId)
    }

    override fun getEventsUidByNames(names: List<String>): Single<List<String>> {
        return eventDao.getEventUidByName(names)
    }

    /**
     * The three-argument calendar writes pass an empty string as the sync token.
     */
    override fun insertCalendar(id: Int, account: String, ctag: String): Completable {
        return insertCalendar(id, account, ctag, "")
    }

    override fun insertEvent(uid: String, localCalendarId: Int, etag: String, name: String): Completable {
        return eventDao.insert(Event(uid, localCalendarId, name, etag))
    }

    override fun updateCalendar(id: Int, account: String, ctag: String): Completable {
        return updateCalendar(id, account, ctag, "")
    }

    override fun updateEvent(uid: String, localCalendarId: Int, etag: String, name: String): Completable {
        return eventDao.update(Event(uid, localCalendarId, name, etag))
    }

    /**
     * insertCalendar and updateCalendar run the same upsert, so either one creates a missing row
     * or overwrites an existing one. The write runs only when the Completable is subscribed, on
     * the subscriber's thread.
     */
    override fun insertCalendar(id: Int, account: String, ctag: String, syncToken: String): Completable {
        return Completable.fromAction { calendarDao.upsert(Calendar(id, account, ctag, syncToken)) }
    }

    override fun updateCalendar(id: Int, account: String, ctag: String, syncToken: String): Completable {
        return Completable.fromAction { calendarDao.upsert(Calendar(id, account, ctag, syncToken)) }
    }

}
