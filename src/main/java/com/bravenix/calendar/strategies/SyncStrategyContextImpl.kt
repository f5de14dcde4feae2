/*
 * Builds one strategy instance per supported-report-set value up front and returns the mapped
 * instance, stamped with the value it was requested for. Repeated requests for the same value
 * share one instance.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.api.CalendarAndroidRepository
import com.bravenix.calendar.api.DatabaseRepository
import com.bravenix.calendar.api.RemoteRepository

import io.reactivex.Single

class SyncStrategyContextImpl(remote: RemoteRepository,
                              calendarAndroidRepo: CalendarAndroidRepository,
                              databaseRepo: DatabaseRepository) : CalDavSyncStrategyContext {
    private val strategies = HashMap<Int, BaseSyncStrategy>()

    init {
        strategies.put(6, FullSyncStrategy(remote, calendarAndroidRepo, databaseRepo))
        strategies.put(2, FullSyncStrategy(remote, calendarAndroidRepo, databaseRepo))
        strategies.put(7, FullSyncStrategy(remote, calendarAndroidRepo, databaseRepo))
        strategies.put(4, SimpleFileSyncStrategy(remote, calendarAndroidRepo, databaseRepo))
        strategies.put(0, FullSyncStrategy(remote, calendarAndroidRepo, databaseRepo, false))
    }

    override fun provideStrategy(supportedReportSet: Int): Single<BaseSyncStrategy> {
        // An unmapped value makes the !! throw when this method is called, before any Single is
        // built, rather than signalling an error downstream.
        return Single.just(strategies[supportedReportSet]!!)
                .doOnSuccess { it.supportedReportSet = supportedReportSet }
    }
}
