/*
 * Implements the account store by delegating each call to the account DAO, with only small
 * adaptations. These are a null check for contains, flattening the account list into a stream of
 * single accounts, an emptiness test over the full list, and writing generated ids back after
 * inserting.
 */
package com.bravenix.mail.repositories.accounts.db;

import com.bravenix.mail.data.db.account.dao.AccountDao;
import com.bravenix.mail.model.account.Account;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public class DBAccountRepository implements IDBAccountRepository {

    private final AccountDao accountDao;

    public DBAccountRepository(AccountDao accountDao) {
        this.accountDao = accountDao;
    }

    @Override
    public boolean contains(String email) {
        return accountDao.getAccountByEmail(email) != null;
    }

    @Override
    public int delete(Account... accounts) {
        return accountDao.delete(accounts);
    }

    @Override
    public Account getAccountByEmail(String email) {
        return accountDao.getAccountByEmail(email);
    }

    @Override
    public Maybe<Account> getAccountByEmailMaybe(String email) {
        return accountDao.getAccountByEmailMaybe(email);
    }

    @Override
    public Account getAccountById(long localId) {
        return accountDao.getAccountById(localId);
    }

    @Override
    public Maybe<Account> getAccountByIdMaybe(long localId) {
        return accountDao.getAccountByIdMaybe(localId);
    }

    @Override
    public Single<Integer> getAccountsCount() {
        return accountDao.getAccountsCount();
    }

    @Override
    public Single<List<Account>> getAllAccountListSingle() {
        return accountDao.getAllAccountListSingle();
    }

    @Override
    public List<Account> getAllAccounts() {
        return accountDao.getAllAccounts();
    }

    @Override
    public Flowable<List<Account>> getAllAccountsListFlowable() {
        return accountDao.getAllAccountListFlowable();
    }

    @Override
    public Observable<Account> getAllAccountsObservable() {
        // Loads the whole list once, re-emits its accounts one by one, then completes.
        return accountDao.getAllAccountListSingle().flatMapObservable(Observable::fromIterable);
    }

    @Override
    public Single<Boolean> isEmpty() {
        // Derived from the full account list rather than the count query; emits true only when
        // that list is empty.
        return accountDao.getAllAccountListSingle().map(List::isEmpty);
    }

    @Override
    public void save(Account... accounts) {
        // The DAO returns one generated id per inserted account, in the same order. A count
        // mismatch throws before any id is written back. Otherwise each passed Account object is
        // mutated so that accounts[i] receives ids[i].
        long[] ids = accountDao.insert(accounts);
        if (ids.length != accounts.length) {
            throw new IllegalStateException("Incorrect sizes of arrays. " + ids.length + " and " + accounts.length);
        }
        for (int i = 0; i < accounts.length; i++) {
            accounts[i].setId(ids[i]);
        }
    }

    @Override
    public void update(Account... accounts) {
        accountDao.update(accounts);
    }
}
