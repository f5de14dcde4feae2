/*
 * Turns a resolved calendar into a Completable for the RxJava chain by loading its stored events
 * from the repository on the parent's strategy and passing them, with itself and the calendar, to
 * CalendarEventsSyncAction.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import java.util.Collections

internal class CalendarEventsSync(val parent: CalendarFromFileSync,
                                  val calendarFromFile: CalendarFromFileWrapper) : Function<Calendar, CompletableSource> {
    // Loads the calendar's existing events (empty when none) and syncs them with the file.
    override fun apply(calendar: Calendar): Completable {
        // defaultIfEmpty lets a calendar with no stored events still reach
        // CalendarEventsSyncAction with an empty list rather than skipping it.
        return parent.strategy.calendarAdroidRepo.getEventsByCalendarId(calendar.id).defaultIfEmpty(Collections.emptyList()).flatMapCompletable(CalendarEventsSyncAction(this, calendar))
    }

}
