package com.bravenix.mail.bus.events.accounts;

import com.bravenix.mail.model.account.Account;

/**
 * An account was picked in the account list.
 */
public class OnAccountSelectEvent {
    private final Account account;

    public OnAccountSelectEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
