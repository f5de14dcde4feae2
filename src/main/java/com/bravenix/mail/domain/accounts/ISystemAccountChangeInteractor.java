package com.bravenix.mail.domain.accounts;

import io.reactivex.Observable;

/**
 * Implemented by SystemAccountChangeInteractor, which matches stored accounts against system
 * accounts by email string.
 */
public interface ISystemAccountChangeInteractor {

    /**
     * Removes the stored {@link com.bravenix.mail.model.account.Account} instances
     * that are no longer present in the system accounts.
     * @return true for each change of the system accounts that led to a removal.
     */
    Observable<Boolean> observeSystemAccountRemoved();
}
