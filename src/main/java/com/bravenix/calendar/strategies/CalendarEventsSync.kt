package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import f.b.b
import f.b.f_2
import f.b.l0.o
import java.util.Collections

internal class CalendarEventsSync(val parent: CalendarFromFileSync,
                                  val calendarFromFile: CalendarFromFileWrapper) : o<Calendar, f_2> {
    // Loads the calendar's existing events (empty when none) and syncs them with the file.
    override fun apply(calendar: Calendar): b {
        // Queries by the id of the calendar passed in, which may differ from the one built from
        // the file's name.
        return parent.strategy.calendarAdroidRepo.getEventsByCalendarId(calendar.id).b(Collections.emptyList()).b(CalendarEventsSyncAction(this, calendar))
    }

}
