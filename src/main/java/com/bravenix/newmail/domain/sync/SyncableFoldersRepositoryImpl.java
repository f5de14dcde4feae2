/*
 * Picks an account's syncable folders from the local folder database and returns at most one
 * folder.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SyncableFoldersRepositoryImpl implements SyncableFoldersRepository {
    private final IDBFolderRepository dbFolderRepository;

    @Inject
    public SyncableFoldersRepositoryImpl(IDBFolderRepository dbFolderRepository) {
        this.dbFolderRepository = dbFolderRepository;
    }

    @Override
    public Single<List<Folder>> getSyncableFolders(Account account) {
        // Looks up one folder by account id and the code 4. A folder that is found becomes a
        // one-element list. When none exists, defaultIfEmpty supplies an empty list, so toSingle
        // never sees an empty source, which would otherwise fail with NoSuchElementException.
        return this.dbFolderRepository.getFolder(account.getId(), 4).map(new Function<Folder, List<Folder>>() {
            public List<Folder> apply(Folder folder) {
                return Collections.singletonList(folder);
            }
        }).defaultIfEmpty(Collections.emptyList()).toSingle();
    }
}
