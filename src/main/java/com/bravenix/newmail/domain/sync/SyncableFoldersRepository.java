/*
 * Contract for choosing which of an account's folders get synced, delivered as one list.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;

import io.reactivex.Single;

import java.util.List;

public interface SyncableFoldersRepository {
    Single<List<Folder>> getSyncableFolders(Account account);
}
