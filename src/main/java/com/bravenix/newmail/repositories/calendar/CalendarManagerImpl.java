/*
 * Empty CalendarManager that Dagger builds through its @Inject constructor.
 */
package com.bravenix.newmail.repositories.calendar;

import javax.inject.Inject;

public class CalendarManagerImpl implements CalendarManager {

    @Inject
    public CalendarManagerImpl() {
    }
}
