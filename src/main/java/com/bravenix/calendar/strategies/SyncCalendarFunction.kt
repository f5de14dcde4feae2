package com.bravenix.calendar.strategies

import com.bravenix.calendar.api.SyncResult
import com.bravenix.calendar.models.base.Calendar
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Finds the local calendar by name (inserting it when absent) and syncs it if its ctag changed.
 */
internal class SyncCalendarFunction(val strategy: FullSyncStrategy, val account: String, val rootUrl: String, val calendarUrl: String, val syncResult: SyncResult) : Function<Calendar, Completable> {
    override fun apply(t: Calendar): Completable {
        // The calendar is matched by name; when absent, the remote one is inserted and reloaded by
        // its new id.
        return strategy.calendarAdroidRepo.getCalendarByName(t.name)
                .switchIfEmpty(strategy.calendarAdroidRepo.insertCalendar(account, t)
                        .flatMapMaybe(CalendarByIdMapper(this)))
                .flatMap(CTagFilterMapper(this, t))
                .flatMapCompletable(FilterChangedEventsFunction(this, t))
    }
}
