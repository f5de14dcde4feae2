package com.bravenix.mail.data.db.account.dao;

import com.bravenix.mail.model.account.Account;

import f.b.d0;
import f.b.i_2;
import f.b.n;

import java.util.List;

public interface AccountDao {

    /**
     * Returns one row id per account, in argument order.
     */
    long[] insert(Account... accounts);

    /**
     * Returns the number of rows removed.
     */
    int delete(Account... accounts);

    void update(Account... accounts);

    d0<List<Account>> getAllAccountListSingle();

    /**
     * Blocking variant of getAllAccountListSingle.
     */
    @Deprecated
    List<Account> getAllAccounts();

    d0<Integer> getAccountsCount();

    Account getAccountById(long id);

    n<Account> getAccountByIdMaybe(long id);

    Account getAccountByEmail(String hostEmail);

    n<Account> getAccountByEmailMaybe(String hostEmail);

    i_2<List<Account>> getAllAccountListFlowable();
}
