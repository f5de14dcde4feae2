package com.bravenix.calendar.api

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Public API of the calendar sync: checks a CalDAV address, stores credentials and syncs an account.
 */
interface CalendarIntercator {
    fun syncByEmail(email: String): Single<SyncResult>
    fun switchAutoSync(email: String): Completable
    fun removeCalendar(email: String): Completable
    fun clearSyncSettings(email: String): Completable
    fun checkUrl(email: String, password: String, url: String): Single<String>
    fun auth(url: String, email: String, password: String): Completable
    fun restartSyncAccount(email: String): Completable
}
