/*
 * Tracks the current account and folder, publishes them through two BehaviorSubjects and saves the
 * account id as a preference. init restores the saved account, then watches the account list; each
 * list picks the next account, and a change of account loads that account's folder of type 4 and
 * then follows its folder list to pick the next folder. These paths all end in
 * setCurrentAccountFolder, which updates the fields, emits and persists. STUB_ACCOUNT and
 * STUB_FOLDER mean nothing is selected; the reactive getters filter them out, but the legacy
 * getters return them.
 */
package com.bravenix.mail.repositories.current;

import android.annotation.SuppressLint;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.Scheduler;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class CurrentMailboxInfoRepository implements ICurrentMailboxInfoRepository {

    private static final String ACCOUNT_ID = "accountId";
    private static final int NO_ID = -1;
    private static final int MIN_ACCOUNTS_FOR_SMART = 1;

    private final IDBAccountRepository dbAccountRepository;
    private final IDBFolderRepository dbFolderRepository;
    private final IResourceInteractor resourceInteractor;

    private final BehaviorSubject<Account> accountSubject = BehaviorSubject.create();
    private final BehaviorSubject<Folder> folderSubject = BehaviorSubject.create();

    /**
     * Database subscriptions started here subscribe on this scheduler.
     */
    private final Scheduler currentAccountScheduler;

    /**
     * Holds the folder-list subscription of the current account; it is cleared on every account
     * switch so the previous account's folder updates stop changing the folder.
     */
    private CompositeDisposable folderUpdateDisposable = new CompositeDisposable();
    private Account currentAccount = STUB_ACCOUNT;
    private Folder currentFolder = STUB_FOLDER;

    private final ISmartRepository smartRepository;

    /**
     * Account ids from the previous account list; empty until the first list arrives.
     */
    private final List<Long> cachedAccountIds = new ArrayList<>();


    public CurrentMailboxInfoRepository(ISmartRepository smartRepository,
                                        IDBAccountRepository dbAccountRepository,
                                        IDBFolderRepository dbFolderRepository,
                                        IResourceInteractor resourceInteractor,
                                        RxScheduler rxScheduler) {
        this.smartRepository = smartRepository;
        this.dbAccountRepository = dbAccountRepository;
        this.dbFolderRepository = dbFolderRepository;
        this.resourceInteractor = resourceInteractor;
        this.currentAccountScheduler = rxScheduler.getNewThreadScheduler();

        // Seeding the subjects means getValue never returns null, which Maybe.just in the getters
        // would reject.
        accountSubject.onNext(currentAccount);
        folderSubject.onNext(currentFolder);
    }

    // Returns an account missing from the previously cached ids (if any), then refreshes the cache
    private synchronized Account getNewAccount(List<Account> accounts) {
        List<Long> prevIds = new ArrayList<>(accounts.size());
        Account newAccount = null;
        for (Account account : accounts) {
            // An empty cache means this is the first list, which only becomes the baseline, so no
            // account counts as new. Otherwise the last unseen account in list order wins: cache
            // [1, 2] with list [1, 2, 3] gives 3, and the cache becomes [1, 2, 3].
            if (!cachedAccountIds.isEmpty() && !cachedAccountIds.contains(account.getId())) {
                newAccount = account;
            }
            prevIds.add(account.getId());
        }
        cachedAccountIds.clear();
        cachedAccountIds.addAll(prevIds);
        return newAccount;
    }

    private void setCurrentAccountFolder(Account toAccount, Folder toFolder) {
        // Accounts and folders are compared by id here, not by reference.
        boolean hasNewAccount = toAccount.getId() != currentAccount.getId();

        if (hasNewAccount) {
            folderUpdateDisposable.clear();

            currentAccount = toAccount;
            accountSubject.onNext(currentAccount);
            resourceInteractor.saveLongPreference(ACCOUNT_ID, currentAccount.getId());

            Log.v("Set account: %s", currentAccount);
        }

        if (toFolder.getId() != currentFolder.getId()) {
            currentFolder = toFolder;
            folderSubject.onNext(currentFolder);

            Log.v("Set folder: %s", currentFolder);
        }

        // The folder callback passes currentAccount again, so hasNewAccount is false on that call
        // and no extra subscription is made; the folder list chosen from already sees the new
        // currentFolder.
        if (hasNewAccount) {
            CurrentMailboxInfoRepository self = this;
            Disposable disposable = dbFolderRepository
                    .getFoldersByAccountIdFlowable(currentAccount.getId())
                    .map(self::whichFolderShouldBeNext)
                    .subscribeOn(currentAccountScheduler)
                    .subscribe((Consumer<Folder>) folder -> {
                        self.setCurrentAccountFolder(currentAccount, folder);
                    }, (Consumer<Throwable>) Log::e);
            folderUpdateDisposable.add(disposable);
        }
    }

    private io.reactivex.Completable setCurrentAccountInternal(Account toAccount) {
        // For the same id there is nothing to load. Otherwise the account's folder of type 4 is
        // fetched, falling back to STUB_FOLDER when none exists, and both are applied together.
        if (toAccount.getId() == currentAccount.getId()) {
            return io.reactivex.Completable.complete();
        }

        return dbFolderRepository
                .getFolder(toAccount.getId(), 4)
                .defaultIfEmpty(STUB_FOLDER)
                .subscribeOn(currentAccountScheduler)
                .doOnSuccess(toFolder -> {
                    setCurrentAccountFolder(toAccount, toFolder);
                })
                .ignoreElement();
    }

    private void subscribeToAccountDBChanges() {
        CurrentMailboxInfoRepository self = this;
        // The subscription is not kept; an error ends it and is logged by
        // EmptyCompletableObserver.
        dbAccountRepository.getAllAccountsListFlowable()
                .map(self::whichAccountShouldBeNext)
                .flatMapCompletable((Function<Account, io.reactivex.Completable>) account -> {
                    return self.setCurrentAccountInternal(account);
                })
                .subscribeOn(currentAccountScheduler)
                .subscribe(new EmptyCompletableObserver());
    }

    private Account whichAccountShouldBeNext(List<Account> accounts) {
        if (accounts.isEmpty()) {
            return STUB_ACCOUNT;
        }
        // Above MIN_ACCOUNTS_FOR_SMART accounts the smart account replaces a concrete one: a newly
        // added second account gives the smart account, while a single new account is chosen
        // directly. With no new account the current one stays if still listed, otherwise the smart
        // account or the last listed account is used.
        boolean shouldBeSmart = accounts.size() > MIN_ACCOUNTS_FOR_SMART;
        Account newAccount = getNewAccount(accounts);

        if (newAccount != null) {
            return shouldBeSmart ? smartRepository.getSmartAccount() : newAccount;
        } else {
            for (Account account : accounts) {
                if (account.getId() == currentAccount.getId()) {
                    return currentAccount;
                }
            }

            return shouldBeSmart ?
                    smartRepository.getSmartAccount() : accounts.get(accounts.size() - 1);
        }
    }

    /**
     * Keeps the current folder while the list still has it, then prefers the first folder of type
     * 4, then the first folder; an empty list gives STUB_FOLDER.
     */
    private Folder whichFolderShouldBeNext(List<Folder> folders) {
        if (folders.isEmpty()) {
            return STUB_FOLDER;
        }

        for (Folder folder : folders) {
            if (folder.getId() == currentFolder.getId()) {
                return currentFolder;
            }
        }

        for (Folder folder : folders) {
            if (folder.getFolderType() == 4) {
                return folder;
            }
        }

        return folders.get(0);
    }

    @Override
    public Maybe<Account> getCurrentAccount() {
        // Reads the latest value once and completes empty while no account is selected; the stub
        // is recognised by reference.
        return Maybe.just(accountSubject.getValue())
                .filter(account -> account != STUB_ACCOUNT);
    }

    @Override
    public Flowable<Account> getCurrentAccountFlowable() {
        // LATEST keeps only the newest account for a slow subscriber, and subscribers see nothing
        // until a real account is set.
        return accountSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .filter(account -> account != STUB_ACCOUNT);
    }

    @Override
    @Deprecated
    public Account getCurrentAccountLegacy() {
        // Unlike getCurrentAccount, this may return STUB_ACCOUNT.
        return currentAccount;
    }

    @Override
    public Maybe<Folder> getCurrentFolder() {
        return Maybe.just(folderSubject.getValue())
                .filter(folder -> folder != STUB_FOLDER);
    }

    @Override
    public Flowable<Folder> getCurrentFolderFlowable() {
        return folderSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .filter(folder -> folder != STUB_FOLDER);
    }

    @Override
    @Deprecated
    public Folder getCurrentFolderLegacy() {
        return currentFolder;
    }

    @Override
    public void init() {
        // NO_ID is used when no account was saved; if the lookup finds nothing, the Maybe
        // completes empty and no account is set.
        long accountId = resourceInteractor.getLongPreference(ACCOUNT_ID, NO_ID);
        CurrentMailboxInfoRepository self = this;
        dbAccountRepository.getAccountByIdMaybe(accountId)
                .flatMapCompletable((Function<Account, io.reactivex.Completable>) account -> {
                    return self.setCurrentAccountInternal(account);
                })
                .doFinally(() -> {
                    self.subscribeToAccountDBChanges();
                })
                .subscribeOn(currentAccountScheduler)
                .subscribe();
    }

    @Override
    public void setCurrentAccount(Account account) {
        // The database lookup runs on currentAccountScheduler inside setCurrentAccountInternal;
        // errors are only logged.
        setCurrentAccountInternal(account).subscribe(new EmptyCompletableObserver());
    }

    @SuppressLint("CheckResult")
    @Override
    public void setCurrentFolder(Folder folder) {
        if (folder.getId() == currentFolder.getId()) {
            return;
        }

        // If no account has the folder's account id, the Maybe completes empty and nothing
        // changes.
        dbAccountRepository.getAccountByIdMaybe(folder.getAccountId())
                .subscribeOn(currentAccountScheduler)
                .subscribe(account -> {
                    // The folder is applied under its own account, so account observers are
                    // notified when that account differs from the current one.
                    setCurrentAccountFolder(account, folder);
                });
    }

    /**
     * Lets a Completable run for its side effects only, logging any error.
     */
    private static class EmptyCompletableObserver implements CompletableObserver {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e(e);
        }
    }

}
