/*
 * Contract for message persistence. Deletes, the send-attempt reset and saving an outgoing parent
 * return Completable, so callers decide when they run; the other saves and the updates return
 * void, and count returns an int directly. Lookups that may find nothing return Maybe. List
 * queries return Single, apart from getShortMessagesByFolderIdUidDesc and
 * getShortMessagesByFoldersFlowable, which are Flowable.
 */
package com.bravenix.mail.repositories.message;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContactJoin;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.remote.models.OutgoingMessageParent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface IDBMessageRepository {

    /**
     * Stores the parent record of an outgoing message; getParent reads it back by parentId and
     * account.
     */
    Completable save(OutgoingMessageParent parent);

    Completable delete(List<FullMessage> messages);

    Completable delete(FullMessage... messages);

    /**
     * Varargs, so one call can delete several messages of the folder by number.
     */
    Completable deleteByMessageNumber(long folderId, int... messageNumber);

    /**
     * Like deleteByMessageNumber, but selects the folder's messages by uid.
     */
    Completable deleteByUId(long folderId, long... uids);

    Single<List<Long>> getDirtyMessagesUid(long accountId);

    Maybe<FullMessage> getMessage(long folderId, long uid);

    Maybe<FullMessage> getMessageById(long id);

    Maybe<FullMessage> getMessageByUid(long uid);

    Single<List<Long>> getNotLoadedMessagesId(long accountId);

    Maybe<OutgoingMessageParent> getParent(String parentId, long accountId);

    Single<List<FullMessage>> getMessagesByFolderId(long accountId);

    Single<List<FullMessage>> getMessagesById(List<Long> ids);

    Single<List<FullMessage>> getMessagesByUid(List<Long> uid);

    Single<List<FullMessage>> getMessagesForAccount(long accountId);

    Single<List<Long>> getMessagesUid(long accountId);

    Maybe<Long> getMinUidOfMessageInFolder(long accountId);

    Maybe<Integer> getOutboxMessagesCountForAccount(long accountId);

    Single<List<FullMessage>> getOutboxMessagesForAccount(long accountId);

    Single<List<ShortMessage>> searchMessages(long accountId, String query);

    Maybe<Integer> getLastMessageNumberByFolderId(long accountId);

    Single<List<ShortMessage>> getShortMessageByUid(List<Long> uids);

    Flowable<List<ShortMessage>> getShortMessagesByFolderIdUidDesc(List<Folder> folderIds);

    Flowable<List<ShortMessage>> getShortMessagesByFoldersFlowable(List<Folder> folderIds);

    /**
     * Saves message-to-contact join rows, not messages.
     */
    void save(List<MessageContactJoin> messages);

    void save(FullMessage... msg);

    /**
     * Array and List forms of update exist for both ShortMessage and FullMessage; updateShort and
     * updateFull take the List forms.
     */
    void update(ShortMessage... messages);

    void updateShort(List<ShortMessage> messages);

    void update(FullMessage... messages);

    void updateFull(List<FullMessage> fullMessages);

    /**
     * Blocking total; unlike the Maybe counters below, it returns a plain int.
     */
    int count();

    Maybe<Integer> getUnsentMessageCount(long accountId);

    Maybe<Integer> getMessageCount(long folderId);

    Completable resetSendAttemptsForAccount(Account account);
}
