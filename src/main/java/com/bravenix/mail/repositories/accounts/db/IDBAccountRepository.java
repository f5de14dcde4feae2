/*
 * Contract for the persisted account store, offering both synchronous calls and RxJava Maybe,
 * Single, Flowable and Observable forms of the same lookups.
 */
package com.bravenix.mail.repositories.accounts.db;

import com.bravenix.mail.model.account.Account;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface IDBAccountRepository {
    boolean contains(String email);

    int delete(Account... accounts);

    Account getAccountByEmail(String email);

    Maybe<Account> getAccountByEmailMaybe(String email);

    /**
     * Synchronous lookup; getAccountByIdMaybe offers the same query reactively.
     */
    @Deprecated
    Account getAccountById(long localId);

    Maybe<Account> getAccountByIdMaybe(long localId);

    Single<Integer> getAccountsCount();

    Single<List<Account>> getAllAccountListSingle();

    /**
     * Synchronous list; getAllAccountListSingle is the reactive form.
     */
    @Deprecated
    List<Account> getAllAccounts();

    Flowable<List<Account>> getAllAccountsListFlowable();

    Observable<Account> getAllAccountsObservable();

    Single<Boolean> isEmpty();

    void save(Account... accounts);

    void update(Account... accounts);
}
