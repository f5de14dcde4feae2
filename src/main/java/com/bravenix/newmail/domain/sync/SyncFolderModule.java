package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import f.b.b;
import f.b.d0;

import java.util.List;

public interface SyncFolderModule {

    /**
     * For a smart account, returns the folders of all stored accounts combined.
     */
    d0<List<CoreFolder>> syncNamesAndPaths(Account account);

    b syncFolderCounts(Account account, List<CoreFolder> folders);
}
