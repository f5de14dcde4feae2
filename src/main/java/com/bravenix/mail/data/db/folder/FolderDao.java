/*
 * Declares folder storage operations: lookups of one folder by id, by account and name or by
 * account and type, folder lists per account or type, unread-count streams, and batch writes.
 * Results come back as RxJava Maybe, Single or Flowable, except for the writes and one list query.
 */
package com.bravenix.mail.data.db.folder;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.folder.UnreadCount;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface FolderDao {

    Maybe<Folder> getFolderById(long id);

    Maybe<Folder> getFolderByName(long accountId, String name);

    /**
     * Returns a plain List, so the calling thread waits for the rows; the Single and Flowable
     * variants below take the same account id.
     */
    @Deprecated
    List<Folder> getFoldersByAccountId(long accountId);

    Single<List<Folder>> getFoldersByAccountIdSingle(long accountId);

    Flowable<List<Folder>> getFoldersByTypeFlowable(int type);

    Flowable<List<Folder>> getFoldersByAccountIdFlowable(long accountId);

    Maybe<Folder> getFolder(long accountId, int type);

    Maybe<Folder> getFolder(long accountId, String name);

    Flowable<List<Integer>> getUnreadCountForAllInboxes();

    Flowable<List<Integer>> getUnreadCountForFolder(int type, long... folderIds);

    Flowable<List<UnreadCount>> getUnreadCountFlowable(List<Integer> foldersIds);

    Single<Integer> getFoldersCountExcludeTypes(int... types);

    long[] insert(Folder... folders);

    void update(Folder... folders);

    void delete(Folder... folders);

    Single<Integer> getCountOfChildren(long parentId);
}
