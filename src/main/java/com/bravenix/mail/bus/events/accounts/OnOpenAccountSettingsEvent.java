/*
 * Event that carries an account and an isIngoing flag. Both are set once in the constructor and
 * exposed unchanged through getters.
 */
package com.bravenix.mail.bus.events.accounts;

import com.bravenix.mail.model.account.Account;

public class OnOpenAccountSettingsEvent {
    private Account account;
    private boolean isIngoing;

    public OnOpenAccountSettingsEvent(Account account, boolean isIngoing) {
        this.account = account;
        this.isIngoing = isIngoing;
    }

    public Account getAccount() {
        return account;
    }

    public boolean isIngoing() {
        return isIngoing;
    }
}
