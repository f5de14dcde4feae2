/*
 * An Rx function that takes a calendar's local events and returns the Completable that syncs the
 * file's events into that calendar. It reads the account, the strategy and the shared counters
 * through its parent chain.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.base.Event
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Syncs the file's events against the calendar's local events.
 */
internal class CalendarEventsSyncAction(private val parent: CalendarEventsSync, private val calendar: Calendar) :
    Function<List<Event>, CompletableSource> {
    /**
     * The file's events are matched against localEvents by UID and attached to calendar.id.
     */
    override fun apply(localEvents: List<Event>): CompletableSource =
        parent.parent.strategy.syncEvents(parent.parent.account, calendar.id, localEvents,
            parent.calendarFromFile.events, parent.parent.syncResult)
}
