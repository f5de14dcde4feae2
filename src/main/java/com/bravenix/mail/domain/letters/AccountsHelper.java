/*
 * Gives the letters code access to accounts: lookups by id or email, the full list either as
 * emitted or as a map keyed by id, the current account, a check for the smart account, and
 * switching notifications on or off. Reads come from the account database or the current-mailbox
 * repository; the notification switch writes back to the account database.
 */
package com.bravenix.mail.domain.letters;

import android.annotation.SuppressLint;
import android.util.LongSparseArray;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;

import java.util.List;

import javax.inject.Inject;

public class AccountsHelper {

    private IDBAccountRepository dbAccountRepository;
    private ICurrentMailboxInfoRepository currentRepository;
    private ISmartRepository smartRepository;

    @Inject
    public AccountsHelper(IDBAccountRepository dbAccountRepository,
                          ICurrentMailboxInfoRepository currentRepository,
                          ISmartRepository smartRepository) {
        this.dbAccountRepository = dbAccountRepository;
        this.currentRepository = currentRepository;
        this.smartRepository = smartRepository;
    }

    Maybe<Account> getAccount(long accountId) {
        return dbAccountRepository.getAccountByIdMaybe(accountId);
    }

    public Maybe<Account> getAccountByEmail(String email) {
        return dbAccountRepository.getAccountByEmailMaybe(email);
    }

    public Flowable<List<Account>> getAccountsList() {
        return dbAccountRepository.getAllAccountsListFlowable();
    }

    public Flowable<LongSparseArray<Account>> getAllAccounts() {
        // Builds a new map on each list emission; with duplicate ids the later account overwrites
        // the earlier, so ids 1, 2, 1 leave two entries.
        return dbAccountRepository.getAllAccountsListFlowable()
                .map(accountList -> {
                    final LongSparseArray<Account> accountsById = new LongSparseArray<>(accountList.size());
                    for (Account account : accountList) {
                        accountsById.put(account.getId(), account);
                    }
                    return accountsById;
                });
    }

    public Flowable<Account> getCurrentAccountFlowable() {
        return currentRepository.getCurrentAccountFlowable();
    }

    public Single<Boolean> isSmartAccountSelected() {
        // Only the first current account is checked, and firstOrError fails if the stream
        // completes without one; isSmartAccount runs synchronously inside map.
        return currentRepository.getCurrentAccountFlowable()
                .firstOrError()
                .map(account -> smartRepository.isSmartAccount(account.getId()));
    }

    @SuppressLint("CheckResult")
    public Completable setNotificationsEnabled(long accountId, boolean enabled) {
        // The change and the save run only when the returned Completable is subscribed to; if no
        // account has that id, the Maybe is empty and it completes without writing.
        return dbAccountRepository.getAccountByIdMaybe(accountId)
                .flatMapCompletable((Function<Account, CompletableSource>) account ->
                        Completable.fromAction(() -> {
                            account.setNotificationsAllowed(enabled);
                            dbAccountRepository.update(account);
                        })
                );
    }
}
