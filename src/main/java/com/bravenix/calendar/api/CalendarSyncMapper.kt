package com.bravenix.calendar.api

import f.b.d0
import f.b.l0.o

class CalendarSyncMapper(
    private val impl: CalendarInteractorImpl,
    private val rootUrl: String,
    private val account: String
) : o<Int, d0<SyncResult>> {

    override fun apply(it: Int): d0<SyncResult> {
        // Any mode other than the four listed yields a bare Exception error instead of a sync.
        return when (it) {
            CALENDAR -> {
                impl.remote.checkSupportedReportSet(rootUrl, "")
                        .a(o { supportReps -> impl.syncContext.provideStrategy(supportReps) })
                        .a(o { strategy -> strategy.sync(account, rootUrl, "") })
            }
            COLLECTION -> {
                // Each calendar gets its own report-set check and strategy. Its counts are summed
                // into a new SyncResult made on each call, because the reducer changes its seed.
                impl.remote.getCalendarsByCollection(rootUrl)
                        .flatMapSingle(o { calendar ->
                            impl.remote.checkSupportedReportSet(rootUrl, calendar.url)
                                    .a(o { supportReps -> impl.syncContext.provideStrategy(supportReps) })
                                    .a(o { strategy -> strategy.sync(account, rootUrl, calendar.url) })
                        })
                        .reduce(SyncResult(), impl.reducer())
            }
            PRINCIPAL -> {
                impl.remote.getCalendars(rootUrl)
                        .flatMapSingle(o { calendar ->
                            impl.remote.checkSupportedReportSet(rootUrl, calendar.url)
                                    .a(o { supportReps -> impl.syncContext.provideStrategy(supportReps) })
                                    .a(o { strategy -> strategy.sync(account, rootUrl, calendar.url) })
                        })
                        .reduce(SyncResult(), impl.reducer())
            }
            SIMPLE -> {
                // This mode skips the report-set check and asks for strategy 4 directly.
                impl.syncContext.provideStrategy(4)
                        .a(o { strategy -> strategy.sync(account, rootUrl, "") })
            }
            else -> d0.a(Exception())
        }
    }
}
