package com.bravenix.mail.utils.rx;

import f.b.i0;

/**
 * Keeps a reference to the manager that created it.
 */
public final class SingleSchedulersTransformer implements i0 {

    private final RxSchedulerManager manager;

    public SingleSchedulersTransformer(RxSchedulerManager manager) {
        this.manager = manager;
    }
}
