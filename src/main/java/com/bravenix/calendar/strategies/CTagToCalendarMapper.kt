/*
 * Ignores the emitted ctag string and returns the calendar captured at construction.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.base.Calendar
import io.reactivex.functions.Function

internal class CTagToCalendarMapper(private val calendar: Calendar) : Function<String, Calendar> {
    override fun apply(t: String): Calendar {
        return calendar
    }
}
