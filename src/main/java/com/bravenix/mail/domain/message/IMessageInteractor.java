package com.bravenix.mail.domain.message;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.List;

import javax.mail.Flags;

/**
 * Interactor for updating messages.
 */
public interface IMessageInteractor {
    /**
     * Sets or removes flags of a {@link FullMessage} in local database and imap server.
     * If the message has not had the flag then the flag should be set. Otherwise, the flag should be removed.
     *
     * @param messages     messages
     * @param flagsToToggle flags which should be toggle.
     * @return completable
     */
    Completable toggleFlag(List<FullMessage> messages, Flags flagsToToggle);

    /**
     * Removes {@link FullMessage} list from
     * local database and from server.
     *
     * @param messages messages to remove
     */
    Completable delete(List<FullMessage> messages);


    /**
     * Removes {@link FullMessage} from
     * local database and from server.
     *
     * @param messageId id of deleting message
     */
    Completable delete(long messageId);

    /**
     * Removes {@link FullMessage} by id from local database and from server.
     *
     * @param messageIds {@link FullMessage} ids which should be removed.
     * @return        completable
     */
    Completable deleteById(List<Long> messageIds);

    /**
     * Removes {@link FullMessage} by uid from local database and from server.
     *
     * @param messageUid {@link FullMessage} uid which should be removed.
     * @return        completable
     */
    Completable deleteByUid(long messageUid);

    /**
     * Sets SEEN flag for a {@link FullMessage}.
     *
     * @param messageId id of an {@link FullMessage}.
     */
    Completable markAsRead(long messageId);

    /**
     * Sets SEEN flag for a {@link FullMessage}.
     *
     * @param messageUid uid of an {@link FullMessage}.
     */
    Completable markAsReadByUid(long messageUid);

    /**
     * Updates a {@link FullMessage}'s fields in
     * local database.
     *
     * @param messages {@link FullMessage} being updated
     */
    void update(List<FullMessage> messages);

    /**
     * Moves a {@link FullMessage} list to another folder on the server
     * and removes it from local database.
     *
     * @param message   {@link FullMessage} being moved
     * @param destinationFolder name of folder to moves
     */
    Completable move(List<FullMessage> message, String destinationFolder);

    /**
     * Returns full messages by id.
     * @param messageIds ids of full messages
     * @return single
     */
    Single<List<FullMessage>> getMessagesById(List<Long> messageIds);

    /**
     * Resets sending attempts for all sending messages for some smartAccount.
     * @param account account to look through for messages.
     * @return completable
     */
    Completable resetSendAttemptsForAccount(Account account);

    /**
     * Returns the number of messages in the folder with the given id. MessageInteractor answers
     * this from the local message repository without contacting the server, so the count reflects
     * what is stored locally.
     */
    Maybe<Integer> getMessageCount(long folderId);
}
