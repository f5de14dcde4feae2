package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import io.reactivex.functions.Function

/**
 * The device calendar found or inserted for the file; its id keys the event sync.
 */
internal class SyncCalendarResult(private val parent: CalendarFromFileSync, private val calendar: Calendar) : Function<Calendar, Calendar> {
    override fun apply(local: Calendar): Calendar = local
}
