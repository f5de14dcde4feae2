package com.bravenix.mail.domain.folders;

import com.bravenix.mail.model.folder.Folder;

import f.b.b;
import f.b.d0;
import f.b.i_2;
import f.b.n;

import java.util.List;

/**
 * Folder operations that keep the local database and the IMAP server in step, mostly for the
 * current account.
 */
public interface IFoldersInteractor {
    b createFolder(Folder folder);

    i_2<Folder> getCurrentFolderFlowable();

    n<Folder> getFolderByName(String name);

    i_2<List<Folder>> getFoldersFlowable(long userAccountId);

    i_2<List<Folder>> getOriginalFoldersFlowable(Folder destinationFolder);

    d0<Boolean> hasChildren(List<Folder> objectList);

    b removeFolders(List<Folder> objectList);

    b renameFolder(Folder folder, String newFolderName);

    b updateFoldersAfterMove(String folderFullName, List<Folder> foldersList);
}
