package com.bravenix.newmail.domain.sync.strategies;

import java.util.concurrent.Callable;

public final class CoreAndFullMessagesCallable implements Callable {
    private final AbstractSyncMessagesStrategy.CoreAndFullMessages coreAndFullMessages;

    public CoreAndFullMessagesCallable(AbstractSyncMessagesStrategy.CoreAndFullMessages coreAndFullMessages) {
        this.coreAndFullMessages = coreAndFullMessages;
    }

    /**
     * The caller gets back the very instance passed to the
     * constructor, not a new one.
     */
    @Override
    public final Object call() throws Exception {
        return coreAndFullMessages;
    }

}
