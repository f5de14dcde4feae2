package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;

import f.b.d0;

import java.util.List;

/**
 * Supplies an account's folders to be synced, as a single list.
 */
public interface SyncableFoldersRepository {
    d0<List<Folder>> getSyncableFolders(Account account);
}
