/*
 * Wraps a fixed SyncResult as a Callable so that Observable.fromCallable can emit it on
 * subscription; every call returns the same object.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.message.SyncResult;

import java.util.concurrent.Callable;

public final class SyncResultCallable implements Callable {
    private final SyncResult result;

    public SyncResultCallable(SyncResult result) {
        this.result = result;
    }

    @Override
    public final Object call() throws Exception {
        return this.result;
    }
}
