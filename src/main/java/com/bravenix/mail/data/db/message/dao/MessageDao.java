package com.bravenix.mail.data.db.message.dao;

import com.bravenix.mail.model.message.DbMessage;
import com.bravenix.mail.model.message.DbShortMessage;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.Arrays;
import java.util.List;

public abstract class MessageDao {

    /**
     * SQLite's long-standing default cap on bound parameters in one statement.
     */
    public static final int SQLITE_MAX_VARIABLE = 999;

    public abstract Maybe<DbMessage> getMessageById(long id);

    public abstract Maybe<DbMessage> getMessage(long folderId, long uid);

    public abstract Single<List<Long>> getDirtyMessagesUid(long folderId);

    public abstract Single<List<Long>> getIdsByFolder(long folderId);

    public abstract Single<List<DbMessage>> getMessagesByFolderId(long folderId);

    public abstract Maybe<Integer> getMessageCountByFolderId(long folderId);

    public abstract Maybe<DbMessage> getMessageByUid(long uid);

    public abstract Single<List<Long>> getMessagesUidByFolderId(long folderId);

    public abstract Single<List<Long>> getNotLoadedMessagesId(long folderId);

    public abstract Single<List<DbMessage>> getMessagesById(List<Long> ids);

    public abstract Single<List<DbMessage>> getMessagesByUids(List<Long> uids);

    public abstract Flowable<List<DbShortMessage>> getShortMessagesByFolderIdUidDesc(List<Long>  folderIds);

    public abstract Flowable<List<DbShortMessage>> getShortMessagesByFolderIdFlowable(List<Long>  folderIds);

    public abstract Single<List<DbShortMessage>> getShortMessagesById(List<Long>  ids);

    public abstract Single<List<DbShortMessage>> getShortMessagesByUids(List<Long>  uids);

    public abstract Maybe<Integer> getLastMessageNumberFromFolder(long folderId);

    public abstract long[] insert(DbMessage... message);

    public abstract void update(List<DbMessage> messages);

    public abstract void update(DbMessage... messages);

    public abstract void update(DbMessage message);

    public abstract void delete(DbMessage... messages);

    public abstract void delete(DbMessage messages);

    public abstract void delete(List<DbMessage> messages);

    // Deletes in chunks so a single statement stays below the SQLite bound variable limit.
    public void deleteBeUidsTransaction(long... messagesIds) {
        // An empty array and any length up to 998 go through in one call. Exactly 999 takes the
        // loop as a single chunk.
        if (messagesIds.length < SQLITE_MAX_VARIABLE) {
            deleteByUids(messagesIds);
        } else {
            // Ceiling division: 2500 ids give 2 + 1 = 3 chunks, [0,999), [999,1998) and
            // [1998,2500).
            int count = (messagesIds.length / SQLITE_MAX_VARIABLE) +
                    ((messagesIds.length % SQLITE_MAX_VARIABLE > 0) ? 1 : 0);
            for (int i = 0; i < count; i++) {
                int end = (i + 1) * SQLITE_MAX_VARIABLE;
                // Only the last chunk can run past the end, and it is cut to the array length.
                if (end > messagesIds.length) {
                    end = messagesIds.length;
                }
                long[] uids = Arrays.copyOfRange(messagesIds, SQLITE_MAX_VARIABLE * i, end);
                // Each chunk is a separate deleteByUids call, and nothing in this method groups
                // them into one transaction.
                deleteByUids(uids);
            }
        }
    }

    /**
     * Package-private, so code outside this package reaches it only through
     * deleteBeUidsTransaction.
     */
    abstract void deleteByUids(long... uids);

    public abstract void deleteByMessageNumber(int... messageNumber);

    public abstract Maybe<Long> getMinUidOfMessageInFolder(long folderDbId);

    public abstract int count();

    public abstract Single<List<DbShortMessage>> searchMessages(long folderId, String query, String ifQuery, String delimiter);

    public abstract void updateShort(long dbUid, int dbMessageNumber, long dbFolderId, boolean dbFlagsSeen,
                                     long dbDate, long dbSize, String dbSubject, Long dbThreadId,
                                     boolean dbFlagsFlagged, boolean dbFlagsAnswered,
                                     boolean dbFlagsDraft, boolean dbFlagDeleted,
                                     boolean isHasAttachments, boolean isDirty);

}
