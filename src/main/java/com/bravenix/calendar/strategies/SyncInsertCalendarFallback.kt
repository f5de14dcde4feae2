package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * Reloads a just inserted calendar by its new id.
 */
internal class SyncInsertCalendarFallback(private val parent: CalendarFromFileSync) : Function<Int, MaybeSource<Calendar>> {
    override fun apply(id: Int): MaybeSource<Calendar> = parent.strategy.calendarAdroidRepo.getCalendarById(id)
}
