package com.bravenix.mail.repositories.accounts;

import android.accounts.Account;

import f.b.b;
import f.b.u;

import java.util.List;

/**
 * Accounts of the app's own account type in the system account store, keyed by email address.
 */
public interface ISystemAccountsRepository {
    b addAccount(String email, String password);

    b deleteAccount(String email);

    Account getAccountByEmail(String email);

    u<List<String>> getListOfAccountEmails();

    String getUserData(String email, String key);

    Boolean hasAccount(String email);

    void setUserData(String email, String key, String value);
}
