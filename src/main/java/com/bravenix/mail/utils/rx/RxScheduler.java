/*
 * Gives access to each kind of RxJava Scheduler through one interface, so implementations can be
 * swapped.
 */
package com.bravenix.mail.utils.rx;

import io.reactivex.Scheduler;

public interface RxScheduler {
    Scheduler getComputationScheduler();
    Scheduler getIOScheduler();
    Scheduler getMainThreadScheduler();
    Scheduler getNewThreadScheduler();
    Scheduler getSingleScheduler();
    Scheduler getTimerScheduler();
}
