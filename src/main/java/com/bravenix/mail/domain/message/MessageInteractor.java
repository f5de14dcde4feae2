package com.bravenix.mail.domain.message;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.Supplier;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.mail.Flags;

/**
 * Implementation of {@link IMessageInteractor}.
 * Contains business logic for update messages. Updates local database
 * and imap server gateway.
 *
 */
public class MessageInteractor implements IMessageInteractor {
    /**
     * Passed, cast to long, to the gateway calls in setFlags and move; database calls do not get
     * it.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * Message db gateway.
     */
    private IDBMessageRepository dbMessageRepository;

    /**
     * Gateway for communication with imap server for updating/removing messages.
     */
    private IImapGateway imapGateway;

    @Inject
    public MessageInteractor(IDBMessageRepository dbMessageRepository,
                             IImapGateway imapGateway) {
        this.dbMessageRepository = dbMessageRepository;
        this.imapGateway = imapGateway;
    }

    /**
     * Returns the supplied completable.
     *
     * If list is empty then do not perform any operation.
     *
     * @param list           some list with messages
     * @param actionSupplier supplier with action
     */

    private <T> Completable returnIfListNotEmpty(List<T> list, Supplier<Completable> actionSupplier) {
        // On an empty list the supplier is never called, so no database or server request is
        // built.
        return !list.isEmpty() ? actionSupplier.get() : Completable.complete();
    }

    /**
     * Sets flags for list of messages.
     * For performing flow should be present network.
     *
     * @param messages messages to be applied changes
     */
    private Completable setFlags(List<FullMessage> messages, Flags flags) {
        return returnIfListNotEmpty(messages, () -> imapGateway.setFlags(messages, flags)
                .retry((long) RETRY_COUNT));
    }

    /**
     * Updates messages in local database.
     *
     * @param messages messages to update
     */
    private Completable updateMessages(List<FullMessage> messages) {
        // updateFull is wrapped in the lambda given to Completable.fromAction; an empty list skips it.
        return returnIfListNotEmpty(messages, () -> Completable.fromAction(() ->
                dbMessageRepository.updateFull(messages)));
    }

    @Override
    public Completable delete(long messageId) {
        // Looks up the message by id, then hands it as a one-element list to the local delete and
        // after that to the server delete.
        return dbMessageRepository.getMessageById(messageId)
                .doOnSuccess(message -> dbMessageRepository.delete(Collections.singletonList(message)).blockingAwait())
                .flatMapCompletable((Function<FullMessage, CompletableSource>) message -> imapGateway.deleteMessages(Collections.singletonList(message)));
    }

    @Override
    public Completable deleteById(List<Long> messageIds) {
        // The server delete is chained after the local delete and receives the same message list.
        return dbMessageRepository.getMessagesById(messageIds)
                .flatMapCompletable(messages -> dbMessageRepository.delete(messages)
                        .andThen(imapGateway.deleteMessages(messages)));

    }

    @Override
    public Completable deleteByUid(long messageUid) {
        // Same steps as delete(long), but the message is found by uid.
        return dbMessageRepository.getMessageByUid(messageUid)
                .doOnSuccess(message -> dbMessageRepository.delete(Collections.singletonList(message)).blockingAwait())
                .flatMapCompletable((Function<FullMessage, CompletableSource>) message -> imapGateway.deleteMessages(Collections.singletonList(message)));

    }

    @Override
    public Maybe<Integer> getMessageCount(long folderId) {
        return this.dbMessageRepository.getMessageCount(folderId);
    }

    /**
     * Returns full messages by id.
     *
     * @param messageIds ids of full messages
     * @return single
     */
    @Override
    public Single<List<FullMessage>> getMessagesById(List<Long> messageIds) {
        return dbMessageRepository.getMessagesById(messageIds);
    }

    @Override
    public Completable markAsRead(long uid) {
        return dbMessageRepository.getMessageById(uid).flatMapCompletable((Function<FullMessage, CompletableSource>) message -> {
            // Needed because toggleFlag inverts the seen state: without this check an already read
            // message would be marked unread.
            if(message.isSeen()) {
                return Completable.complete();
            }
            return toggleFlag(Collections.singletonList(message), new Flags(Flags.Flag.SEEN));
        });
    }

    @Override
    public Completable markAsReadByUid(long uid) {
        return dbMessageRepository.getMessageByUid(uid).flatMapCompletable((Function<FullMessage, CompletableSource>) message -> {
            // Same guard as markAsRead; the lookup goes by uid.
            if(message.isSeen()) {
                return Completable.complete();
            }
            return toggleFlag(Collections.singletonList(message), new Flags(Flags.Flag.SEEN));
        });
    }

    @Override
    public Completable move(List<FullMessage> messages, String destinationFolder) {
        // The server move comes first with RETRY_COUNT applied; the local delete is chained after
        // it.
        return imapGateway.moveMessages(messages, destinationFolder)
                .retry((long) RETRY_COUNT)
                .andThen(dbMessageRepository.delete(messages));
    }

    /**
     * Resets sending attempts for all sending messages for some smartAccount.
     * @param account account to look through for messages.
     */
    @Override
    public Completable resetSendAttemptsForAccount(Account account) {
        return dbMessageRepository.resetSendAttemptsForAccount(account);
    }

    /**
     * Toggles required flags in the local database and then on the server.
     *
     * @param messages      messages
     * @param flagsToToggle flags which should be toggle
     */
    @Override
    public Completable toggleFlag(List<FullMessage> messages, Flags flagsToToggle) {
        // Each message is changed in place by the single-message toggleFlag, so callers see the
        // new state on their own objects. The local update comes before the server call, and an
        // empty list skips both.
        return Observable.fromIterable(messages)
                .map(it -> toggleFlag(it, flagsToToggle))
                .toList()
                .flatMap((Function<List<FullMessage>, SingleSource<List<FullMessage>>>) messagesToSend -> updateMessages(messagesToSend)
                        .andThen(Single.just(messagesToSend)))
                .flatMap((Function<List<FullMessage>, SingleSource<List<FullMessage>>>) messagesToSend -> setFlags(messagesToSend, flagsToToggle)
                        .andThen(Single.just(messagesToSend)))
                .ignoreElement();
    }

    /**
     * Updates {@link FullMessage}s in local database.
     *
     * @param messages messages being updated
     */
    @Override
    public void update(List<FullMessage> messages) {
        // Runs synchronously on the calling thread, with no emptiness check and no server call.
        dbMessageRepository.updateFull(messages);
    }

    /**
     * Removes messages from local database and then from the server.
     *
     * @param messages messages being removed
     */
    @Override
    public Completable delete(List<FullMessage> messages) {
        return dbMessageRepository
                .delete(messages)
                .andThen(imapGateway
                                .deleteMessages(messages));

    }

    /**
     * Toggles a message's flag.
     *
     * <p>Flagged and seen states are inverted; answered and forwarded
     * states are set.</p>
     *
     * @param message       message
     * @param flagsToToggle flags that should be toggle
     * @return message with toggled flags
     */
    FullMessage toggleFlag(FullMessage message, Flags flagsToToggle) {
        // Only the first matching branch runs, in this order: a flag set holding both Flags.Flag.FLAGGED and
        // Flags.Flag.SEEN inverts only the flagged state.
        if (flagsToToggle.contains(Flags.Flag.FLAGGED)) {
            message.setFlagged(!message.isFlagged());
        } else if (flagsToToggle.contains(Flags.Flag.SEEN)) {
            message.setSeen(!message.isSeen());
        } else if (flagsToToggle.contains(Flags.Flag.ANSWERED)) {
            message.setAnswered(true);
        } else if (flagsToToggle.contains("$forwarded")) {
            message.setForwarded(true);
        }
        return message;
    }
}
