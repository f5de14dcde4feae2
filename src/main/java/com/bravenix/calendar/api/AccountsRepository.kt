package com.bravenix.calendar.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The system accounts that sync a calendar, their stored CalDAV address and their sync settings.
 */
interface AccountsRepository {
    fun startAutoSync(email: String): Completable
    fun syncAccountManually(email: String): Completable
    fun syncAllAccountManually(): Completable
    fun restartSyncIfNeeded(): Completable
    fun switchSyncSettings(email: String): Completable
    fun getAccountType(): Maybe<String>
    fun getCalendarUrl(email: String): Maybe<String>
    fun getPassword(email: String): Maybe<String>
    fun saveCalendarUrl(email: String, calendarUrl: String): Completable
    fun syncIsOn(email: String): Single<Boolean>
}
