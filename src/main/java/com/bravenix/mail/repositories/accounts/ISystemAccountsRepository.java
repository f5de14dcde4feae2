/*
 * Contract for managing device accounts keyed by email: adding and removing them as deferred
 * Completables, reading and writing per-account key/value data, and observing the list of account
 * emails.
 */
package com.bravenix.mail.repositories.accounts;

import android.accounts.Account;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface ISystemAccountsRepository {
    Completable addAccount(String email, String password);

    Completable deleteAccount(String email);

    Account getAccountByEmail(String email);

    Observable<List<String>> getListOfAccountEmails();

    String getUserData(String email, String key);

    Boolean hasAccount(String email);

    void setUserData(String email, String key, String value);
}
