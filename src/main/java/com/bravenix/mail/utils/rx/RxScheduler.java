package com.bravenix.mail.utils.rx;

import f.b.c0;

/**
 * Callers depend on this interface, not on fixed schedulers, so another implementation can be
 * substituted.
 */
public interface RxScheduler {
    c0 getComputationScheduler();
    c0 getIOScheduler();
    c0 getMainThreadScheduler();
    c0 getNewThreadScheduler();
    c0 getSingleScheduler();
    c0 getTimerScheduler();
}
