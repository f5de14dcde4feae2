package com.bravenix.mail.repositories.accounts.db;

import com.bravenix.mail.data.db.account.dao.AccountDao;
import com.bravenix.mail.model.account.Account;

import f.b.d0;
import f.b.i_2;
import f.b.n;
import f.b.u;

import java.util.List;

/**
 * Thin layer over AccountDao. Apart from save, every method passes straight through to the DAO.
 */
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
    public n<Account> getAccountByEmailMaybe(String email) {
        return accountDao.getAccountByEmailMaybe(email);
    }

    @Override
    public Account getAccountById(long localId) {
        return accountDao.getAccountById(localId);
    }

    @Override
    public n<Account> getAccountByIdMaybe(long localId) {
        return accountDao.getAccountByIdMaybe(localId);
    }

    @Override
    public d0<Integer> getAccountsCount() {
        return accountDao.getAccountsCount();
    }

    @Override
    public d0<List<Account>> getAllAccountListSingle() {
        return accountDao.getAllAccountListSingle();
    }

    @Override
    public List<Account> getAllAccounts() {
        return accountDao.getAllAccounts();
    }

    @Override
    public i_2<List<Account>> getAllAccountsListFlowable() {
        return accountDao.getAllAccountListFlowable();
    }

    @Override
    public u<Account> getAllAccountsObservable() {
        return accountDao.getAllAccountListSingle().d(u::fromIterable);
    }

    @Override
    public d0<Boolean> isEmpty() {
        return accountDao.getAllAccountListFlowable().d();
    }

    @Override
    public void save(Account... accounts) {
        // Expects one id per account, in the same order as the input.
        long[] ids = accountDao.insert(accounts);
        // On a size mismatch this throws before any id is written back, so no account gets a
        // partial id. An empty input gives empty arrays and passes.
        if (ids.length != accounts.length) {
            throw new IllegalStateException("Incorrect sizes of arrays. " + ids.length + " and " + accounts.length);
        }
        // The caller's Account objects are changed in place to carry their database ids.
        for (int i = 0; i < accounts.length; i++) {
            accounts[i].setId(ids[i]);
        }
    }

    @Override
    public void update(Account... accounts) {
        accountDao.update(accounts);
    }
}
