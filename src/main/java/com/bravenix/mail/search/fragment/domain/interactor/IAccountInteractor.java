/*
 * Declares one operation that emits how many accounts are available.
 */
package com.bravenix.mail.search.fragment.domain.interactor;

import io.reactivex.Observable;

public interface IAccountInteractor {
    Observable<Integer> getAllAvailableAccountsCount();
}
