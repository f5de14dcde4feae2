package com.bravenix.mail.auth.domain.interactor.auth;

import com.bravenix.mail.model.account.Account;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Keeps accounts subscribed on their push backend (PBM).
 */
public interface PSNBackendManagerInteractor {
    /**
     * Signs the account in to its PBM and subscribes it; never fails, a failure gives FAILURE.
     */
    Single<PBMAuthResult> authAndSubscribe(Account account);

    /**
     * Runs authAndSubscribe for every account with a PBM URL and stores the result; never fails.
     */
    Completable subscribeAllAccounts();

    /**
     * Unsubscribes the account on its PBM and forgets its token; never fails.
     */
    Completable removeToken(Account account);
}
