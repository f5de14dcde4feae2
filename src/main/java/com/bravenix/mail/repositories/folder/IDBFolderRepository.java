package com.bravenix.mail.repositories.folder;

import com.bravenix.mail.model.folder.Folder;

import f.b.d0;
import f.b.i_2;
import f.b.n;

import java.util.List;

/**
 * Folder persistence operations for one or more accounts.
 */
public interface IDBFolderRepository {

    void createDefaultFoldersForAccount(long accountId);

    void delete(Folder... folders);

    n<Folder> getFolder(long accountId, int folderType);

    n<Folder> getFolderById(long id);

    n<Folder> getFolderByName(long accountId, String name);

    /**
     * Unlike the other list queries, this runs synchronously and returns an already sorted list.
     */
    @Deprecated
    List<Folder> getFoldersByAccountId(long accountId);

    i_2<List<Folder>> getFoldersByAccountIdFlowable(long accountId);

    d0<List<Folder>> getFoldersByAccountIdSingle(long accountId);

    i_2<List<Folder>> getOriginalFoldersFlowable(Folder folder);

    i_2<List<Integer>> getUnreadCountForAllInboxes();

    /**
     * Account ids are varargs, so the count can cover several accounts at once.
     */
    i_2<List<Integer>> getUnreadCountForFolder(int sourceFolderType, long... accountId);

    d0<Boolean> hasChildren(long folderId);

    d0<Boolean> isFoldersEmptyForAccount(long accountId);

    n<Folder> getFolder(long accountId, String folderName);

    void save(Folder... folders);

    void update(Folder... folders);
}
