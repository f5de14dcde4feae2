package com.bravenix.mail.auth.domain.interactor.auth;

import com.bravenix.mail.model.account.Account;

import io.reactivex.functions.Function;

/**
 * Marks the account as having a PBM problem unless the PBM authorisation succeeded.
 */
public final class AccountPbmUpdater implements Function {
    private final Account account;

    public AccountPbmUpdater(Account account) {
        this.account = account;
    }

    @Override
    public final Object apply(Object pbmResult) throws Exception {
        if (((PBMAuthResult) pbmResult) == PBMAuthResult.SUCCESS) {
            account.setHasPbmProblem(false);
        } else {
            account.setHasPbmProblem(true);
        }
        return account;
    }
}
