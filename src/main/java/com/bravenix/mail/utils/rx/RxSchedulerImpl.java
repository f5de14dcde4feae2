/*
 * Backs each RxScheduler accessor with the stock RxJava scheduler of that kind, and the
 * main-thread one with RxAndroid's main-thread scheduler.
 */
package com.bravenix.mail.utils.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulerImpl implements RxScheduler {

    @Override
    public Scheduler getComputationScheduler() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler getIOScheduler() {
        return Schedulers.io();
    }

    @Override
    public Scheduler getMainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getNewThreadScheduler() {
        return Schedulers.newThread();
    }

    @Override
    public Scheduler getSingleScheduler() {
        return Schedulers.single();
    }

    /**
     * There is no dedicated timer scheduler, so timer work shares the computation pool.
     */
    @Override
    public Scheduler getTimerScheduler() {
        return Schedulers.computation();
    }
}
