/*
 * Reactive access to the stored sync state of events. Each call returns an RxJava Completable,
 * Single or Maybe, so callers can chain lookups by uid or by resource name into their sync
 * pipelines.
 */
package com.bravenix.calendar.database

import androidx.room.Dao
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface EventDao {
    fun insert(event: Event): Completable
    fun delete(event: Event): Completable
    fun update(event: Event): Completable
    fun deleteByUid(uids: List<String>): Completable
    fun getEventUidByName(names: List<String>): Single<List<String>>
    fun getEventsName(calendarId: Int): Single<List<String>>
    fun getEventETag(uid: String): Maybe<String>
    fun getEventETagByName(name: String): Maybe<String>
    fun getCalendar(uid: String): Maybe<Event>
}
