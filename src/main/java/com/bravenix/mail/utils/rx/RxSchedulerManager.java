/*
 * Wraps one work scheduler and one delivery scheduler into reusable transformers. The Single
 * variant delegates to the Observable one through SingleSchedulersTransformer.
 */
package com.bravenix.mail.utils.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

public class RxSchedulerManager {

    private final Scheduler ioScheduler;
    private final Scheduler uiScheduler;

    public RxSchedulerManager(Scheduler ioScheduler, Scheduler uiScheduler) {
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
    }

    /**
     * Upstream subscribes and does its work on ioScheduler, and observeOn moves emissions and
     * terminal events to uiScheduler.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler);
    }

    public <T> SingleTransformer<T, T> applySchedulersFoSingle() {
        return new SingleSchedulersTransformer(this);
    }
}
