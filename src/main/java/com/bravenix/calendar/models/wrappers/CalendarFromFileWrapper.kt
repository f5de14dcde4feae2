package com.bravenix.calendar.models.wrappers

/**
 * The events of one .ics file and the calendar name it gives.
 */
class CalendarFromFileWrapper(val calName: String, val events: List<EventWrapper>)
