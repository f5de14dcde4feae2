package com.bravenix.mail.domain.accounts;

import com.bravenix.mail.model.account.Account;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Implemented by RemoveAccountInteractor. SystemAccountChangeInteractor calls removeAccount once
 * for each stored account missing from the system list.
 */
public interface IRemoveAccountInteractor {
    /**
     * Remove the {@link Account} instance from the DB, its notification channel,
     * the system accounts and close its connection.
     *
     * @param account the {@link Account} instance
     * @return true if other accounts remain in the DB after the removal
     */
    Single<Boolean> removeAccount(Account account);

    /**
     * Remove all instances of {@link Account} from the DB and the system. Also close the connections
     * associated with them.
     *
     * @return the completable of the removal
     */
    Completable removeAllAccounts();
}
