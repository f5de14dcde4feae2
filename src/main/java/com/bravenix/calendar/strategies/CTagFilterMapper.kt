/*
 * Bridges the local calendar into strategy.filterByCTag, pairing it with the remote calendar
 * captured at construction; the returned Maybe decides whether syncing continues.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import io.reactivex.Maybe
import io.reactivex.functions.Function

internal class CTagFilterMapper(private val parent: SyncCalendarFunction, private val remoteCalendar: Calendar) : Function<Calendar, Maybe<Calendar>> {
    override fun apply(t: Calendar): Maybe<Calendar> {
        return parent.strategy.filterByCTag(t, remoteCalendar)
    }
}
