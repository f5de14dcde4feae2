/*
 * Contract for folder persistence: writes return void, single-folder lookups that may find nothing
 * return Maybe, and lists and unread counts come back as Single or Flowable.
 */
package com.bravenix.mail.repositories.folder;

import com.bravenix.mail.model.folder.Folder;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface IDBFolderRepository {

    void createDefaultFoldersForAccount(long accountId);

    void delete(Folder... folders);

    Maybe<Folder> getFolder(long accountId, int folderType);

    Maybe<Folder> getFolderById(long id);

    Maybe<Folder> getFolderByName(long accountId, String name);

    /**
     * Deprecated blocking read; the Flowable and Single variants below return the account's
     * folders asynchronously.
     */
    @Deprecated
    List<Folder> getFoldersByAccountId(long accountId);

    Flowable<List<Folder>> getFoldersByAccountIdFlowable(long accountId);

    Single<List<Folder>> getFoldersByAccountIdSingle(long accountId);

    Flowable<List<Folder>> getOriginalFoldersFlowable(Folder folder);

    Flowable<List<Integer>> getUnreadCountForAllInboxes();

    /**
     * Varargs lets one call cover several accounts.
     */
    Flowable<List<Integer>> getUnreadCountForFolder(int sourceFolderType, long... accountId);

    Single<Boolean> hasChildren(long folderId);

    Single<Boolean> isFoldersEmptyForAccount(long accountId);

    Maybe<Folder> getFolder(long accountId, String folderName);

    void save(Folder... folders);

    void update(Folder... folders);
}
