package com.bravenix.mail.data.db.folder;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.folder.UnreadCount;

import f.b.d0;
import f.b.i_2;
import f.b.n;

import java.util.List;

/**
 * Folder queries for one database. Folder and account ids are longs, and folder types are int
 * codes.
 */
public interface FolderDao {

    n<Folder> getFolderById(long id);

    n<Folder> getFolderByName(long accountId, String name);

    /**
     * Marked deprecated. getFoldersByAccountIdSingle takes the same account id and returns the
     * list wrapped.
     */
    @Deprecated
    List<Folder> getFoldersByAccountId(long accountId);

    d0<List<Folder>> getFoldersByAccountIdSingle(long accountId);

    i_2<List<Folder>> getFoldersByTypeFlowable(int type);

    i_2<List<Folder>> getFoldersByAccountIdFlowable(long accountId);

    n<Folder> getFolder(long accountId, int type);

    n<Folder> getFolder(long accountId, String name);

    i_2<List<Integer>> getUnreadCountForAllInboxes();

    i_2<List<Integer>> getUnreadCountForFolder(int type, long... folderIds);

    i_2<List<UnreadCount>> getUnreadCountFlowable(List<Integer> foldersIds);

    d0<Integer> getFoldersCountExcludeTypes(int... types);

    long[] insert(Folder... folders);

    void update(Folder... folders);

    void delete(Folder... folders);

    d0<Integer> getCountOfChildren(long parentId);
}
