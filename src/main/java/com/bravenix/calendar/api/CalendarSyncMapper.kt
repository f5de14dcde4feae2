/*
 * Turns an endpoint kind code into a Single that syncs either one calendar or every calendar
 * listed under the root URL. Each calendar goes through the same chain: query its supported report
 * set, let the sync context pick a strategy from that, then run the strategy for the account.
 * Kinds with many calendars fold the per-calendar results into one SyncResult with the
 * interactor's reducer, and an unknown code yields an error.
 */
package com.bravenix.calendar.api

import io.reactivex.Single
import io.reactivex.functions.Function

class CalendarSyncMapper(
    private val impl: CalendarInteractorImpl,
    private val rootUrl: String,
    private val account: String
) : Function<Int, Single<SyncResult>> {

    override fun apply(it: Int): Single<SyncResult> {
        return when (it) {
            CALENDAR -> {
                // The root itself is the calendar, so an empty calendar URL is passed to both the
                // report check and the sync.
                impl.remote.checkSupportedReportSet(rootUrl, "")
                        .flatMap(Function { supportReps -> impl.syncContext.provideStrategy(supportReps) })
                        .flatMap(Function { strategy -> strategy.sync(account, rootUrl, "") })
            }
            COLLECTION -> {
                // flatMapSingle merges the per-calendar syncs, so results reach the reducer in
                // completion order and any one failure fails the whole Single.
                impl.remote.getCalendarsByCollection(rootUrl)
                        .flatMapSingle(Function { calendar ->
                            impl.remote.checkSupportedReportSet(rootUrl, calendar.url)
                                    .flatMap(Function { supportReps -> impl.syncContext.provideStrategy(supportReps) })
                                    .flatMap(Function { strategy -> strategy.sync(account, rootUrl, calendar.url) })
                        })
                        .reduce(SyncResult(), impl.reducer())
            }
            PRINCIPAL -> {
                impl.remote.getCalendars(rootUrl)
                        .flatMapSingle(Function { calendar ->
                            impl.remote.checkSupportedReportSet(rootUrl, calendar.url)
                                    .flatMap(Function { supportReps -> impl.syncContext.provideStrategy(supportReps) })
                                    .flatMap(Function { strategy -> strategy.sync(account, rootUrl, calendar.url) })
                        })
                        .reduce(SyncResult(), impl.reducer())
            }
            SIMPLE -> {
                // Skips the report-set query and asks for strategy 4 directly.
                impl.syncContext.provideStrategy(4)
                        .flatMap(Function { strategy -> strategy.sync(account, rootUrl, "") })
            }
            else -> Single.error(Exception())
        }
    }
}
