/*
 * Looks up a calendar in the Android repository by integer id; SyncCalendarFunction feeds it the
 * id returned by insertCalendar.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import io.reactivex.Maybe
import io.reactivex.functions.Function

internal class CalendarByIdMapper(private val parent: SyncCalendarFunction) : Function<Int, Maybe<Calendar>> {
    override fun apply(t: Int): Maybe<Calendar> {
        return parent.strategy.calendarAdroidRepo.getCalendarById(t)
    }
}
