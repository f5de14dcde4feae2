/*
 * Declares message storage operations, mostly as RxJava Maybe, Single or Flowable, plus blocking
 * insert, update and delete overloads. One concrete method splits a large uid deletion into chunks
 * that stay under SQLite's bound-variable cap, then hands each chunk to the package-private
 * deleteByUids.
 */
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
     * SQLite's long-standing default cap on bound parameters in one statement; chunk sizes below
     * are derived from it.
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

    /**
     * The list is passed as-is, with no chunking like the one used for uid deletion below.
     */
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

    // Deletes in chunks so a single statement stays below the SQLite bound variable limit. Only
    // rows of the given folder are deleted: other folders have their own messages with these uids.
    public void deleteBeUidsTransaction(long folderId, long... messagesIds) {
        // The folder id takes one bound variable, so a chunk holds at most 998 uids.
        int chunkSize = SQLITE_MAX_VARIABLE - 1;
        // An empty array and any length up to 998 go through in one call.
        if (messagesIds.length <= chunkSize) {
            // Chunks are deleted by separate deleteByUids calls; this method opens no transaction
            // of its own around them.
            deleteByUids(folderId, messagesIds);
        } else {
            // Ceiling division: 2500 ids give 2 + 1 = 3 chunks, [0,998), [998,1996) and
            // [1996,2500).
            int count = (messagesIds.length / chunkSize) +
                    ((messagesIds.length % chunkSize > 0) ? 1 : 0);
            for (int i = 0; i < count; i++) {
                // End is exclusive; the last chunk is clamped to the array length, so with 2500
                // ids it covers 1996 up to 2500, holding 504 ids.
                int end = (i + 1) * chunkSize;
                if (end > messagesIds.length) {
                    end = messagesIds.length;
                }
                // copyOfRange makes a new array per chunk, leaving the caller's array unchanged.
                long[] uids = Arrays.copyOfRange(messagesIds, chunkSize * i, end);
                deleteByUids(folderId, uids);
            }
        }
    }

    /**
     * Package-private, so code outside this package can only delete by uid through the chunking
     * method above.
     */
    abstract void deleteByUids(long folderId, long... uids);

    public abstract void deleteByMessageNumber(long folderId, int... messageNumber);

    public abstract Maybe<Long> getMinUidOfMessageInFolder(long folderDbId);

    public abstract int count();

    public abstract Single<List<DbShortMessage>> searchMessages(long folderId, String query, String ifQuery, String delimiter);

    public abstract void updateShort(long dbUid, int dbMessageNumber, long dbFolderId, boolean dbFlagsSeen,
                                     long dbDate, long dbSize, String dbSubject, Long dbThreadId,
                                     boolean dbFlagsFlagged, boolean dbFlagsAnswered,
                                     boolean dbFlagsDraft, boolean dbFlagDeleted,
                                     boolean isHasAttachments, boolean isDirty);

}
