/*
 * Deletes stored accounts, one at a time or all together, along with what is tied to each. Each
 * removal runs as one lazy Completable chain, and each step starts only after the one before
 * completes. The database row and notification channel go first, then the system account by email,
 * then the account's connection. removeAccount then counts the accounts left, while
 * removeAllAccounts runs the same chain for every stored account.
 */
package com.bravenix.mail.domain.accounts;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class RemoveAccountInteractor implements IRemoveAccountInteractor {

    private ISystemAccountsRepository systemAccountsRepository;
    private IDBAccountRepository dbAccountRepository;
    private IConnectionRepository connectionRepository;
    private NotificationChannelsManager notificationChannelsManager;

    @Inject
    public RemoveAccountInteractor(IDBAccountRepository accountRepository,
                                   ISystemAccountsRepository systemAccountsRepository,
                                   IConnectionRepository connectionRepository,
                                   NotificationChannelsManager notificationChannelsManager) {
        this.systemAccountsRepository = systemAccountsRepository;
        this.dbAccountRepository = accountRepository;
        this.connectionRepository = connectionRepository;
        this.notificationChannelsManager = notificationChannelsManager;
    }

    private Completable removeSingleAccount(Account account) {
        // fromAction and the two defer calls hold back all work until subscription; without defer,
        // deleteAccount and closeConnection would be called at assembly. An error in any step
        // skips the steps after it.
        return Completable.fromAction(() -> {
            dbAccountRepository.delete(account);
            notificationChannelsManager.deleteAccountChannel(account);
        })
                .andThen(Completable.defer(() -> systemAccountsRepository.deleteAccount(account.getEmail())))
                .andThen(Completable.defer(() -> connectionRepository.closeConnection(account)));
    }

    @Override
    public Single<Boolean> removeAccount(Account account) {
        // The count is read only after the removal completes: a count of 0 maps to false, and 2
        // remaining accounts map to true.
        return removeSingleAccount(account)
                .andThen(Single.defer(() -> dbAccountRepository.getAccountsCount()))
                .map(accountsCount -> accountsCount != 0);
    }

    @Override
    public Completable removeAllAccounts() {
        // The true argument delays errors, so every account's removal is attempted even if some
        // fail, and the Completable then fails with the collected errors.
        return dbAccountRepository.getAllAccountsObservable()
                .flatMapCompletable(this::removeSingleAccount, true);
    }
}
