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
        // copy the remote flags onto the stored messages, as updateMessagesDb does
        List<FullMessage> shortMessages = (List<FullMessage>) object;
        for (int i = 0; i < messages.length; i++) {
            shortMessages.get(i).setSeen(messages[i].isSeen());
            shortMessages.get(i).setAnswered(messages[i].isAnswered());
            shortMessages.get(i).setFlagged(messages[i].isFlagged());
            shortMessages.get(i).setModseq(messages[i].getModseq());
        }
        return object;
    }

}
