/*
 * Loads a message for the compose screen through two repositories. A missing message is replaced
 * with the shared NULL_MSG sentinel, so callers test against it instead of handling an empty
 * result.
 */
package com.bravenix.mail.compose.model.interactor;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import io.reactivex.Maybe;

public class LoadMessageComposeInteractor
        implements IComposeContractor.ILoadMessageComposeInteractor {

    public static final FullMessage NULL_MSG = FullMessage.EMPTY.INSTANCE;
    private final IComposeContractor.IMessageDBRepository messageDBRepository;
    private final IDBMessageRepository dbMessageRepository;

    public LoadMessageComposeInteractor(
            IComposeContractor.IMessageDBRepository messageDBRepository,
            IDBMessageRepository dbMessageRepository) {
        this.messageDBRepository = messageDBRepository;
        this.dbMessageRepository = dbMessageRepository;
    }

    @Override
    public Maybe<FullMessage> getMessageById(long messageId) {
        // The returned Maybe never completes empty; a missing message arrives as NULL_MSG.
        return messageDBRepository.getMessageById(messageId).defaultIfEmpty(NULL_MSG);
    }

    @Override
    public MessageContent getMessageContent(long messageId) {
        return dbMessageRepository.getMessageById(messageId).defaultIfEmpty(NULL_MSG)
                .blockingGet()
                .getMessageContent();
    }
}
