/*
 * Feeds the side menu from repository streams and writes the user's choices back to the
 * current-mailbox repository. Account entries combine the current account, all accounts and
 * per-inbox unread counts, then the helper prepends a combined entry. Folder entries follow
 * whichever account is current and are re-marked whenever the current folder changes. The select
 * and change methods look up the entity by id and store it as current only when the returned
 * Completable is subscribed; nothing happens before that.
 */
package com.bravenix.mail.domain.sidemenu;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.sidemenu.SMAccount;
import com.bravenix.mail.model.sidemenu.SMFolder;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SideMenuInteractor implements ISideMenuInteractor {

    private final ICurrentMailboxInfoRepository currentMailboxRepo;
    private final IDBAccountRepository accountRepository;
    private final IDBFolderRepository folderRepository;
    private final IDBMessageRepository dbMessageRepository;
    private final SMAccountMapper accountMapper;
    private final SMFolderMapper folderMapper;
    private final SideMenuInteractorHelper helper;

    @Inject
    public SideMenuInteractor(
            ICurrentMailboxInfoRepository currentMailboxRepo,
            IDBAccountRepository accountRepository,
            IDBFolderRepository folderRepository,
            IDBMessageRepository dbMessageRepository,
            SideMenuInteractorHelper helper,
            SMAccountMapper accountMapper,
            SMFolderMapper folderMapper) {
        this.currentMailboxRepo = currentMailboxRepo;
        this.accountRepository = accountRepository;
        this.folderRepository = folderRepository;
        this.dbMessageRepository = dbMessageRepository;
        this.accountMapper = accountMapper;
        this.helper = helper;
        this.folderMapper = folderMapper;
    }

    // Drops the previous account's folder subscription whenever the current account changes.
    private Flowable<List<SMFolder>> getFoldersOfCurrentAccount()  {
        CompositeDisposable accountChangeDisposables = new CompositeDisposable();
        return currentMailboxRepo.getCurrentAccountFlowable()
                .doOnNext(account -> accountChangeDisposables.clear())
                .doOnCancel((io.reactivex.functions.Action) accountChangeDisposables::clear)
                .flatMap((Function<Account, org.reactivestreams.Publisher<? extends List<SMFolder>>>) account -> Flowable.create(
                        emitter -> {
                            Disposable subscription =
                                    folderRepository.getFoldersByAccountIdFlowable(account.getId())
                                            .doOnNext((Consumer<List<Folder>>) Collections::sort)
                                            .map(folders -> folderMapper.map(account, folders))
                                            .subscribe((Consumer<List<SMFolder>>) emitter::onNext);
                            // Registered so that the next account change, or a cancel, disposes
                            // this database subscription.
                            accountChangeDisposables.add(subscription);
                        }, BackpressureStrategy.LATEST)
                );
    }

    /**
     * Mutates the given entries in place and returns the same list; matching is by id.
     */
    private List<SMFolder> setSelectedForFolders(Folder currentFolder, List<SMFolder> folderList) {
        for (SMFolder folder : folderList) {
            folder.setSelected(currentFolder.getId() == folder.getId());
        }

        return folderList;
    }

    @Override
    public io.reactivex.Completable changeFolder(long folderId) {
        // Same lookup and store as selectFolder.
        return folderRepository.getFolderById(folderId)
                .flatMapCompletable((Function<Folder, CompletableSource>) folder -> io.reactivex.Completable.fromAction(
                        () -> currentMailboxRepo.setCurrentFolder(folder)));
    }

    @Override
    public Flowable<List<SMAccount>> getAccounts() {

        // Emits nothing until all three sources have emitted once, then a fresh list each time any
        // of them changes.
        return Flowable.combineLatest(
                currentMailboxRepo.getCurrentAccountFlowable(),
                accountRepository.getAllAccountsListFlowable(),
                folderRepository.getUnreadCountForAllInboxes(),
                (account, accounts, unreadCount) -> helper.addSmartAccount(accountMapper.map(account, accounts, unreadCount), account));
    }

    @Override
    public Flowable<Account> getCurrentAccount() {
        return currentMailboxRepo.getCurrentAccountFlowable();
    }

    @Override
    public Flowable<List<SMFolder>> getFolders() {
        // Re-runs the selection marking on the latest folder list whenever either the current
        // folder or the folder list changes.
        return Flowable.combineLatest(
                currentMailboxRepo.getCurrentFolderFlowable(),
                getFoldersOfCurrentAccount(),
                this::setSelectedForFolders
        );
    }

    @Override
    public io.reactivex.Completable resetSendingAttempts() {
        // Uses only the first current account; if that stream completes without one, the
        // Completable fails with NoSuchElementException.
        return currentMailboxRepo.getCurrentAccountFlowable()
                .firstOrError()
                .flatMapCompletable(dbMessageRepository::resetSendAttemptsForAccount);
    }

    @Override
    public io.reactivex.Completable selectAccount(long accountId) {
        // If no account has this id, the Maybe is empty and the Completable completes without
        // changing the current account.
        return accountRepository.getAccountByIdMaybe(accountId)
                .flatMapCompletable((Function<Account, CompletableSource>) account -> io.reactivex.Completable.fromAction(
                        () -> currentMailboxRepo.setCurrentAccount(account)));
    }

    @Override
    public io.reactivex.Completable selectFolder(long folderId) {
        return folderRepository.getFolderById(folderId)
                .flatMapCompletable((Function<Folder, CompletableSource>) folder -> io.reactivex.Completable.fromAction(
                        () -> currentMailboxRepo.setCurrentFolder(folder)));
    }
}
