/*
 * Declares the account storage operations. Writes take varargs, and reads come in blocking and
 * RxJava forms: Single for one-shot lists and counts, Maybe for a lookup that may find nothing,
 * and Flowable for a list that is re-emitted.
 */
package com.bravenix.mail.data.db.account.dao;

import com.bravenix.mail.model.account.Account;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface AccountDao {

    long[] insert(Account... accounts);

    int delete(Account... accounts);

    void update(Account... accounts);

    Single<List<Account>> getAllAccountListSingle();

    @Deprecated
    List<Account> getAllAccounts();

    Single<Integer> getAccountsCount();

    Account getAccountById(long id);

    Maybe<Account> getAccountByIdMaybe(long id);

    Account getAccountByEmail(String hostEmail);

    Maybe<Account> getAccountByEmailMaybe(String hostEmail);

    Flowable<List<Account>> getAllAccountListFlowable();
}
