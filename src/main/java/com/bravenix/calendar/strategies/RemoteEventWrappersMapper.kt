/*
 * Receives the remote event wrappers and runs deleteAbsentExceptions first. It then loads the
 * calendar's local events and local exception events and passes both, paired, to
 * SyncEventsAndExceptionsFunction.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.wrappers.EventWrapper
import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.zipWith
import java.util.Collections

internal class RemoteEventWrappersMapper(val parent: FilterChangedEventsFunction, val calendar: Calendar) : Function<List<EventWrapper>, Completable> {
    override fun apply(t: List<EventWrapper>): Completable {
        // defaultIfEmpty makes each lookup yield an empty list rather than nothing, so zip still
        // produces a pair (events first, exceptions second) and the sync step runs.
        return parent.parent.strategy.deleteAbsentExceptions(parent.parent.account, t, parent.parent.syncResult)
                .andThen(
                        parent.parent.strategy.calendarAdroidRepo.getEventsByCalendarId(calendar.id).defaultIfEmpty(Collections.emptyList())
                                .zipWith(parent.parent.strategy.calendarAdroidRepo.getEventExceptionsByCalendarId(calendar.id).defaultIfEmpty(Collections.emptyList())))
                .flatMapCompletable(SyncEventsAndExceptionsFunction(this, t))
    }
}
