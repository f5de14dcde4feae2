package com.bravenix.mail.utils.rx;

import f.b.a0;
import f.b.c0;
import f.b.i0;

/**
 * Both schedulers are fixed at construction and shared by every transformer it returns.
 */
public class RxSchedulerManager {

    private final c0 ioScheduler;
    private final c0 uiScheduler;

    public RxSchedulerManager(c0 ioScheduler, c0 uiScheduler) {
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
    }

    /**
     * Subscription work runs on ioScheduler, and results are delivered on uiScheduler.
     */
    public <T> a0<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler);
    }

    public <T> i0<T, T> applySchedulersFoSingle() {
        // A new transformer is created on each call, each holding this manager.
        return new SingleSchedulersTransformer(this);
    }
}
