package com.bravenix.calendar.strategies

import com.bravenix.calendar.api.SyncResult
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import f.b.b
import f.b.f_2
import f.b.l0.o

internal class CalendarFromFileSync(val strategy: SimpleFileSyncStrategy, val account: String,
                                    val syncResult: SyncResult) : o<CalendarFromFileWrapper, f_2> {
    // Resolves the calendar for the file by name, inserting it when needed, then syncs its events.
    override fun apply(calendarFromFile: CalendarFromFileWrapper): b {
        // Lookup and insert both use this built calendar's name, not calName itself.
        val calendar = strategy.createCalendarByName(calendarFromFile.calName)
        // insertCalendar is invoked while building the chain, on every apply, before any lookup
        // result exists.
        return strategy.calendarAdroidRepo.getCalendarByName(calendar.name).b(strategy.calendarAdroidRepo.insertCalendar(account, calendar).c(SyncInsertCalendarFallback(this))).a(SyncCalendarResult(this, calendar)).b(CalendarEventsSync(this, calendarFromFile))
    }

}
