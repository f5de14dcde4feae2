package com.bravenix.calendar.android.sync

import com.bravenix.calendar.api.CalendarIntercator

/**
 * A special interface for obtaining an object of the CalendarIntercator type.
 */
interface InteractorProvider {
    /**
     * Implementations decide whether each call returns a new or a shared interactor.
     */
    fun provideInteractor(): CalendarIntercator
}
