package com.bravenix.newmail.repositories.calendar;

/**
 * Bound once per component in RepositoriesModule; no caller asks anything of it yet.
 */
public interface CalendarManager {
}
