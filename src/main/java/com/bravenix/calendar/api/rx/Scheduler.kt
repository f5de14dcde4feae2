package com.bravenix.calendar.api.rx

/**
 * Schedulers for calendar sync work and for the main thread.
 */
interface Scheduler {
    val calendarSync: io.reactivex.Scheduler
    val main: io.reactivex.Scheduler
}
