/*
 * Contract for folder sync: fetch an account's folders first, then refresh their counts from that
 * folder list.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface SyncFolderModule {

    Single<List<CoreFolder>> syncNamesAndPaths(Account account);

    Completable syncFolderCounts(Account account, List<CoreFolder> folders);
}
