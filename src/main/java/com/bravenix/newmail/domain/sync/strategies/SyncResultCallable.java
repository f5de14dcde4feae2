/*
 * Wraps an already built SyncResult in a Callable so it can be passed to code that expects a
 * deferred supplier.
 */
package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.mail.model.message.SyncResult;

import java.util.concurrent.Callable;

/**
 * Raw Callable type, so callers receive Object and must cast it back to SyncResult.
 */
public final class SyncResultCallable implements Callable {
    private final SyncResult syncResult;

    public SyncResultCallable(SyncResult syncResult) {
        this.syncResult = syncResult;
    }

    /**
     * The same SyncResult instance is
     * returned afterwards.
     */
    @Override
    public final Object call() throws Exception {
        return syncResult;
    }

}
