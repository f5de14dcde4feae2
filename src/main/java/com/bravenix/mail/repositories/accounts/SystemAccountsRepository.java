/*
 * Wraps the platform AccountManager for accounts of the app's own account type, identifying each
 * by its email name. The constructor starts a dedicated handler thread that receives
 * account-change callbacks. Those callbacks become lists of lowercased emails pushed through a
 * PublishSubject. Lookups and user data reads and writes run synchronously on the caller's thread.
 */
package com.bravenix.mail.repositories.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.bravenix.mail.R;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SystemAccountsRepository implements ISystemAccountsRepository {

    private final HandlerThread SYSTEM_ACCOUNT_THREAD = new HandlerThread("systemAccount");

    private final Context context;

    private final AccountManager accountManager;

    private final PublishSubject<List<String>> emailSubject = PublishSubject.create();

    @Inject
    SystemAccountsRepository(Context context, AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
        SYSTEM_ACCOUNT_THREAD.start();
        // With updateImmediately set to false, nothing is emitted until the first account change
        // after construction.
        accountManager.addOnAccountsUpdatedListener(this::onAccountUpdated,
                new Handler(SYSTEM_ACCOUNT_THREAD.getLooper()), false);
    }

    @Override
    public Completable addAccount(String email, String password) {
        // The account is created only when the Completable is subscribed, and no user data is
        // attached at creation.
        return Completable.fromAction(() -> {
            final Account account = new Account(email, context.getString(R.string.account_type));
            accountManager.addAccountExplicitly(account, password, null);
        });
    }

    @Override
    public Completable deleteAccount(String email) {
        return Completable.fromAction(() -> {
            Account accountByEmail = getAccountByEmail(email);
            if (accountByEmail != null) {
                // Removal is requested with no callback, so the Completable completes without
                // waiting for it to finish. An unknown email completes as a no-op.
                accountManager.removeAccount(accountByEmail, null, null);
            }
        });
    }

    @Override
    public Account getAccountByEmail(String email) {
        String accountType = context.getString(R.string.account_type);
        for (Account account : accountManager.getAccountsByType(accountType)) {
            if (account.name.equals(email)) {
                return account;
            }
        }
        return null;
    }

    @Override
    public Observable<List<String>> getListOfAccountEmails() {
        // The subject does not replay, so a subscriber sees only lists emitted after it
        // subscribes.
        return emailSubject;
    }

    @Override
    public String getUserData(String email, String key) {
        Account account = getAccountByEmail(email);
        if (account != null) {
            return accountManager.getUserData(account, key);
        }
        // An unknown email yields an empty string rather than null.
        return "";
    }

    @Override
    public Boolean hasAccount(String email) {
        return getAccountByEmail(email) != null ;
    }

    @Override
    public void setUserData(String email, String key, String value) {
        Account account = getAccountByEmail(email);
        if (account != null) {
            accountManager.setUserData(account, key, value);
        }
    }

    private void onAccountUpdated(Account[] accounts) {
        if (accounts == null || accounts.length == 0) {
            emailSubject.onNext(Collections.emptyList());
        } else {
            String accountType = context.getString(R.string.account_type);
            List<String> result = new ArrayList<>(accounts.length);
            for (Account account : accounts) {
                if (account != null && accountType.equalsIgnoreCase(account.type)) {
                    result.add(account.name.toLowerCase());
                }
            }
            emailSubject.onNext(result);
        }
    }
}
