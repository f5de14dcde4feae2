package com.bravenix.mail.search.fragment.domain.interactor;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import f.b.u;

/**
 * Reads the account count through the database account repository.
 */
public class AccountInteractor implements IAccountInteractor {

    private IDBAccountRepository searchRepository;

    public AccountInteractor(IDBAccountRepository searchRepository) {
        this.searchRepository = searchRepository;
    }

    @Override
    public u<Integer> getAllAvailableAccountsCount() {
        // The repository is read inside the callable, so the count reflects the accounts present
        // when it runs, not when this method was called.
        return u.fromCallable(() -> searchRepository.getAllAccounts().size());
    }
}
