/*
 * Maps each file-backed calendar to one Completable. A calendar object is built from the file's
 * name and looked up in the repository by that name, and an insert under the account runs only
 * when nothing is found. The calendar then passes through SyncCalendarResult and on to
 * CalendarEventsSync.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.api.SyncResult
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class CalendarFromFileSync(val strategy: SimpleFileSyncStrategy, val account: String,
                                    val syncResult: SyncResult) : Function<CalendarFromFileWrapper, CompletableSource> {
    // Resolves the calendar for the file by name, inserting it when needed, then syncs its events.
    override fun apply(calendarFromFile: CalendarFromFileWrapper): Completable {
        val calendar = strategy.createCalendarByName(calendarFromFile.calName)
        // switchIfEmpty subscribes to the insert only when the lookup yields nothing, and the
        // insert's result goes through SyncInsertCalendarFallback before mapping.
        return strategy.calendarAdroidRepo.getCalendarByName(calendar.name).switchIfEmpty(strategy.calendarAdroidRepo.insertCalendar(account, calendar).flatMapMaybe(SyncInsertCalendarFallback(this))).map(SyncCalendarResult(this, calendar)).flatMapCompletable(CalendarEventsSync(this, calendarFromFile))
    }

}
