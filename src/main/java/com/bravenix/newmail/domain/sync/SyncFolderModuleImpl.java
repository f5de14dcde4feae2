/*
 * Syncs folder lists and folder counts over IMAP through the gateway. For an ordinary account only
 * its own folders are fetched, while a smart account fetches the folders of every stored account
 * and merges them into one list. Counts are passed straight to the gateway for whatever folder
 * list the caller supplies.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SyncFolderModuleImpl implements SyncFolderModule {

    private final IImapGateway imapGateway;
    private final IDBAccountRepository dbAccountRepository;
    private final ISmartRepository smartRepository;

    @Inject
    SyncFolderModuleImpl(
            IDBAccountRepository dbAccountRepository,
            IImapGateway imapGateway,
            ISmartRepository smartRepository) {
        this.imapGateway = imapGateway;
        this.dbAccountRepository = dbAccountRepository;
        this.smartRepository = smartRepository;
    }

    @Override
    public Completable syncFolderCounts(Account account, List<CoreFolder> syncFolders) {
        // The folders to count come from the caller, normally the list returned by
        // syncNamesAndPaths.
        return imapGateway.syncFolderCounts(account, syncFolders);
    }

    @Override
    public Single<List<CoreFolder>> syncNamesAndPaths(Account account) {
        if (!smartRepository.isSmartAccount(account.getId())) {
            return imapGateway.syncFolders(account);
        }
        // Each account is synced through flatMapSingle, so results arrive in completion order
        // rather than account order, and one failing account fails the whole Single. Example:
        // accounts with 3 and 4 folders give a single list of 7.
        return dbAccountRepository
                .getAllAccountListSingle()
                .flatMapObservable(Observable::fromIterable)
                .flatMapSingle(imapGateway::syncFolders)
                .collectInto(new ArrayList<>(), List::addAll);
    }
}
