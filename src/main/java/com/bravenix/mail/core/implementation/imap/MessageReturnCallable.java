/*
 * Holds one already-built FullMessage and returns it unchanged when called, so a reactive chain
 * can emit it after a preceding Completable completes.
 */
package com.bravenix.mail.core.implementation.imap;

import com.bravenix.mail.model.message.FullMessage;

import java.util.concurrent.Callable;

public final class MessageReturnCallable implements Callable<FullMessage> {

    private final FullMessage message;

    public MessageReturnCallable(FullMessage fullMessage) {
        message = fullMessage;
    }

    @Override
    public final FullMessage call() throws Exception {
        return message;
    }
}
