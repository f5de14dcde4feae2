/*
 * Declares the folder operations for creating, reading, renaming, moving and removing folders, and
 * for checking whether folders have children.
 */
package com.bravenix.mail.domain.folders;

import com.bravenix.mail.model.folder.Folder;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface IFoldersInteractor {
    Completable createFolder(Folder folder);

    Flowable<Folder> getCurrentFolderFlowable();

    Maybe<Folder> getFolderByName(String name);

    Flowable<List<Folder>> getFoldersFlowable(long userAccountId);

    Flowable<List<Folder>> getOriginalFoldersFlowable(Folder destinationFolder);

    Single<Boolean> hasChildren(List<Folder> objectList);

    Completable removeFolders(List<Folder> objectList);

    Completable renameFolder(Folder folder, String newFolderName);

    /**
     * folderFullName names the new parent under which each listed folder is placed.
     */
    Completable updateFoldersAfterMove(String folderFullName, List<Folder> foldersList);
}
