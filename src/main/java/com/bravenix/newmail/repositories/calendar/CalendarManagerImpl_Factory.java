/*
 * Supplies CalendarManagerImpl for Dagger. The manager takes no dependencies, so one shared
 * factory serves every create() call, while each get() still builds a new manager.
 */
package com.bravenix.newmail.repositories.calendar;

import dagger.internal.Factory;

public final class CalendarManagerImpl_Factory implements Factory<CalendarManagerImpl> {
    private static final CalendarManagerImpl_Factory INSTANCE = new CalendarManagerImpl_Factory();

    @Override
    public CalendarManagerImpl get() {
        return provideInstance();
    }

    public static CalendarManagerImpl_Factory create() {
        return INSTANCE;
    }

    public static CalendarManagerImpl provideInstance() {
        return new CalendarManagerImpl();
    }

    public static CalendarManagerImpl newCalendarManagerImpl() {
        return new CalendarManagerImpl();
    }
}
