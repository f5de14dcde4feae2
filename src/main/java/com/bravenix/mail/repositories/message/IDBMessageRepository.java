package com.bravenix.mail.repositories.message;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContactJoin;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.remote.models.OutgoingMessageParent;

import f.b.b;
import f.b.d0;
import f.b.i_2;
import f.b.n;

import java.util.List;

/**
 * Message persistence: queries by folder, account, uid and id, plus outbox and send-attempt
 * handling.
 */
public interface IDBMessageRepository {

    b save(OutgoingMessageParent parent);

    b delete(List<FullMessage> messages);

    b delete(FullMessage... messages);

    /**
     * Varargs, so one call can delete several messages by number.
     */
    b deleteByMessageNumber(int... messageNumber);

    b deleteByUId(long... uids);

    d0<List<Long>> getDirtyMessagesUid(long accountId);

    n<FullMessage> getMessage(long folderId, long uid);

    n<FullMessage> getMessageById(long id);

    n<FullMessage> getMessageByUid(long uid);

    d0<List<Long>> getNotLoadedMessagesId(long accountId);

    n<OutgoingMessageParent> getParent(String parentId, long accountId);

    d0<List<FullMessage>> getMessagesByFolderId(long accountId);

    d0<List<FullMessage>> getMessagesById(List<Long> ids);

    d0<List<FullMessage>> getMessagesByUid(List<Long> uid);

    d0<List<FullMessage>> getMessagesForAccount(long accountId);

    d0<List<Long>> getMessagesUid(long accountId);

    n<Long> getMinUidOfMessageInFolder(long accountId);

    n<Integer> getOutboxMessagesCountForAccount(long accountId);

    d0<List<FullMessage>> getOutboxMessagesForAccount(long accountId);

    d0<List<ShortMessage>> searchMessages(long accountId, String query);

    n<Integer> getLastMessageNumberByFolderId(long accountId);

    d0<List<ShortMessage>> getShortMessageByUid(List<Long> uids);

    i_2<List<ShortMessage>> getShortMessagesByFolderIdUidDesc(List<Folder> folderIds);

    i_2<List<ShortMessage>> getShortMessagesByFoldersFlowable(List<Folder> folderIds);

    /**
     * Saves message-contact links, not messages. The list overload name save is taken by this
     * type.
     */
    void save(List<MessageContactJoin> messages);

    void save(FullMessage... msg);

    /**
     * The list variants use distinct names (updateShort, updateFull) because List<ShortMessage>
     * and List<FullMessage> overloads would erase to the same signature.
     */
    void update(ShortMessage... messages);

    void updateShort(List<ShortMessage> messages);

    void update(FullMessage... messages);

    void updateFull(List<FullMessage> fullMessages);

    int count();

    n<Integer> getUnsentMessageCount(long accountId);

    n<Integer> getMessageCount(long folderId);

    /**
     * Clears send attempts for every message of the given account.
     */
    b resetSendAttemptsForAccount(Account account);
}
