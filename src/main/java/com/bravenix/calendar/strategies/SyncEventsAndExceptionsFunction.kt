/*
 * Last stage of the sync chain: it reaches the strategy, account and sync result through three
 * parent links and runs each step in sequence, so a failure stops all later steps.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.wrappers.EventWrapper
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Syncs events and their exceptions against the local ones, then stores the calendar and the event etags.
 */
internal class SyncEventsAndExceptionsFunction(private val parent: RemoteEventWrappersMapper, private val remoteEventWrappers: List<EventWrapper>) : Function<Pair<List<Event>, List<Event>>, Completable> {
    override fun apply(t: Pair<List<Event>, List<Event>>): Completable {
        // Local events (t.first) are synced against every remote wrapper before anything is
        // stored.
        return parent.parent.parent.strategy.syncEvents(parent.parent.parent.account, parent.calendar.id, t.first, remoteEventWrappers, parent.parent.parent.syncResult)
                .andThen(Completable.defer {
                    parent.parent.parent.strategy.syncExceptionEvents(parent.parent.parent.account, parent.calendar.id, t.second, remoteEventWrappers.filter { p -> p.exceptions.isNotEmpty() }, parent.parent.parent.syncResult)
                })
                .andThen(parent.parent.parent.strategy.databaseRepo.insertCalendar(parent.calendar.id, parent.parent.parent.account, parent.parent.remoteCalendar.ctag))
                .andThen(parent.parent.parent.strategy.updateCalendarInDatabase(parent.parent.parent.account, parent.parent.remoteCalendar))
                .andThen(Completable.defer {
                    // One insertEvent per remote wrapper stores its UID, the calendar id, the etag
                    // and the name. merge runs them together and completes at once for an empty
                    // list.
                    remoteEventWrappers.map { remoteWrapper ->
                        parent.parent.parent.strategy.databaseRepo.insertEvent(remoteWrapper.event.UID, parent.calendar.id, remoteWrapper.event.etag, remoteWrapper.name)
                    }.let { completables -> Completable.merge(completables) }
                })
    }
}
