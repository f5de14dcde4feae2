package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.mail.model.message.FullMessage;

import io.reactivex.functions.Function;

import java.util.List;

// Passes the message list to the strategy together with the messages array and returns the same list
public final class FullMessagesMapper implements Function {
    private final FullMessage[] messages;

    public FullMessagesMapper(FullMessage[] messages) {
        this.messages = messages;
    }

    /**
     * The messages array is captured once at construction, and the same array is used with every
     * list this mapper receives.
     */
    @Override
    public final Object apply(Object object) throws Exception {
        AbstractSyncMessagesStrategy.access$8900(messages, (List<FullMessage>) object);
        return object;
    }

}
