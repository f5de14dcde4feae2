/*
 * Counts the accounts held by the account repository and wraps the lookup in an Observable, so the
 * repository is queried only when something subscribes and each subscription reads the count
 * again.
 */
package com.bravenix.mail.search.fragment.domain.interactor;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import io.reactivex.Observable;

public class AccountInteractor implements IAccountInteractor {

    private IDBAccountRepository searchRepository;

    public AccountInteractor(IDBAccountRepository searchRepository) {
        this.searchRepository = searchRepository;
    }

    @Override
    public Observable<Integer> getAllAvailableAccountsCount() {
        return Observable.fromCallable(() -> searchRepository.getAllAccounts().size());
    }
}
