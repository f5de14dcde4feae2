package com.bravenix.mail.repositories.accounts.db;

import com.bravenix.mail.model.account.Account;

import f.b.d0;
import f.b.i_2;
import f.b.n;
import f.b.u;

import java.util.List;

public interface IDBAccountRepository {
    boolean contains(String email);

    int delete(Account... accounts);

    Account getAccountByEmail(String email);

    n<Account> getAccountByEmailMaybe(String email);

    /**
     * Deprecated. The Maybe variant takes the same local id.
     */
    @Deprecated
    Account getAccountById(long localId);

    n<Account> getAccountByIdMaybe(long localId);

    d0<Integer> getAccountsCount();

    d0<List<Account>> getAllAccountListSingle();

    /**
     * Deprecated. The single and flowable list methods return the same accounts.
     */
    @Deprecated
    List<Account> getAllAccounts();

    i_2<List<Account>> getAllAccountsListFlowable();

    u<Account> getAllAccountsObservable();

    d0<Boolean> isEmpty();

    void save(Account... accounts);

    void update(Account... accounts);
}
