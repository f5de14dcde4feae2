package com.bravenix.myofficeauth.common;

import io.reactivex.Scheduler;

/**
 * The schedulers the login screen works on; tests and hosts can substitute their own.
 */
public interface RxScheduler {
    Scheduler getIOScheduler();

    Scheduler getMainThreadScheduler();
}
