package com.bravenix.mail.search.fragment.domain.interactor;

import f.b.u;

public interface IAccountInteractor {
    /**
     * Supplies the number of accounts the account repository currently returns.
     */
    u<Integer> getAllAvailableAccountsCount();
}
