/*
 * Syncs one calendar incrementally by fetching the collection's sync token, listing the changes
 * since that token and turning each change into a database update. The updates run one after
 * another, and the SyncResult is emitted only after all of them finish.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.api.CalendarAndroidRepository
import com.bravenix.calendar.api.DatabaseRepository
import com.bravenix.calendar.api.RemoteRepository
import com.bravenix.calendar.api.SyncResult

import io.reactivex.Completable
import io.reactivex.Single

class QuickSyncStrategy(remote: RemoteRepository,
                        calendarAdroidRepo: CalendarAndroidRepository,
                        databaseRepo: DatabaseRepository) : BaseSyncStrategy(remote, calendarAdroidRepo, databaseRepo) {
    override fun sync(account: String, rootUrl: String, calendarUrl: String): Single<SyncResult> {
        val syncResult = SyncResult()
        return remote.reportSyncToken(rootUrl, calendarUrl)
                .flatMapObservable { token -> remote.syncCollection(rootUrl, calendarUrl, token) }
                .map { updateEventInDatabase(account, it, it.attendees) }
                .toList()
                .flatMapCompletable {
                    // Counts the emitted changes before any update runs, so a failing update still
                    // fails the whole Single.
                    syncResult.updated = it.size
                    Completable.concat(it)
                }
                .andThen(Single.just(syncResult))
    }
}
