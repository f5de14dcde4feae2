/*
 * Takes the local calendar and asks the strategy for event wrappers, using the parent's root URL,
 * calendar URL and sync result, then hands that list to RemoteEventWrappersMapper.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import io.reactivex.Completable
import io.reactivex.functions.Function

internal class FilterChangedEventsFunction(val parent: SyncCalendarFunction, val remoteCalendar: Calendar) : Function<Calendar, Completable> {
    override fun apply(t: Calendar): Completable {
        return parent.strategy.filterEventsThatNotChanged(parent.rootUrl, parent.calendarUrl, t, parent.syncResult)
                .flatMapCompletable(RemoteEventWrappersMapper(this, t))
    }
}
