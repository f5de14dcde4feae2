/*
 * Registers the app as an Android account authenticator: adding an account hands back an intent
 * that opens the in-app authorization screen, and removing one triggers cleanup once the base
 * class approves. Collaborators come from the application object at construction, and only when it
 * implements the matching provider interface, so each may be null and every use checks first.
 * Cleanup work is started on the RxJava io scheduler without waiting, so the removal answer
 * returns at once. confirmCredentials returns null, and the token, feature, property and
 * credential-update operations throw UnsupportedOperationException.
 */
package com.bravenix.mail.auth.utils.system;

import android.Manifest;
import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravenix.calendar.android.sync.InteractorProvider;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.mail.App;
import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.AnalyticsGatewayProvider;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailUtility;

import io.reactivex.schedulers.Schedulers;

public class Authenticator extends AbstractAccountAuthenticator {

    /**
     * Always the application context; it is also the object probed for the provider interfaces in
     * the constructor.
     */
    private final Context context;
    @Nullable
    private final PSNBackendManagerInteractor psnBackendManagerInteractor;
    @Nullable
    private final IDBAccountRepository accountRepository;
    @Nullable
    private final CalendarIntercator calendarIntercator;
    @Nullable
    private final AnalyticsGateway analyticsGateway;

    /**
     * Each collaborator is set only if the application object implements the matching interface,
     * otherwise null; the backend interactor and the account repository both come from App, so
     * they are either both present or both null.
     */
    public Authenticator(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        if (context.getApplicationContext() instanceof InteractorProvider) {
            calendarIntercator = ((InteractorProvider) context.getApplicationContext()).provideInteractor();
        } else {
            calendarIntercator = null;
        }
        if (context.getApplicationContext() instanceof App) {
            psnBackendManagerInteractor = ((App) context.getApplicationContext()).getAppComponent().psnBackendManagerInteractor();
            accountRepository = ((App) context.getApplicationContext()).getAppComponent().getDBAccountRepository();
        } else {
            psnBackendManagerInteractor = null;
            accountRepository = null;
        }
        if (context.getApplicationContext() instanceof AnalyticsGatewayProvider) {
            analyticsGateway = ((AnalyticsGatewayProvider) context.getApplicationContext()).analyticsGateway();
        } else {
            analyticsGateway = null;
        }
    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted; if either is denied the result is
     * false.
     */
    private boolean isCalendarPermissionsGranted() {
        int readCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
        int writeCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
        return readCalendarPermission == PackageManager.PERMISSION_GRANTED && writeCalendarPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing without a calendar interactor. With both calendar permissions it removes the
     * calendar and then clears the sync settings; without them it only clears the sync settings.
     */
    private void removeCalendar(Account account) {
        if (calendarIntercator != null) {
            if (isCalendarPermissionsGranted()) {
                // andThen subscribes to clearSyncSettings only after removeCalendar completes, so
                // if removeCalendar errors the sync settings are left as they are.
                calendarIntercator.removeCalendar(account.name)
                        .subscribeOn(Schedulers.io())
                        .andThen(calendarIntercator
                                .clearSyncSettings(account.name))
                        .subscribe();
            } else {
                calendarIntercator
                        .clearSyncSettings(account.name)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        }
    }

    /**
     * Needs both the interactor and the repository. The stored account is looked up by address; an
     * empty Maybe completes without calling removeToken.
     */
    private void removePBMToken(Account account) {
        if (psnBackendManagerInteractor != null && accountRepository != null) {
            accountRepository.getAccountByEmailMaybe(account.name)
                    .flatMapCompletable(psnBackendManagerInteractor::removeToken)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * The arguments are not inspected; the intent is put under KEY_INTENT into the caller's
     * options bundle, and that same bundle is returned.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Log.d("addAccount");
        Intent intent = AuthorizationActivity.getNavToBrandFromSysIntent(context);
        options.putParcelable(AccountManager.KEY_INTENT, intent);
        return options;
    }

    /**
     * Never calls the response and returns no result bundle.
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        Log.d("confirmCredentials");
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String s) {
        throw new UnsupportedOperationException();
    }

    /**
     * The base class decides whether removal is allowed, and its bundle is returned unchanged.
     * Side effects run only when that bundle holds KEY_BOOLEAN_RESULT set to true and has no
     * KEY_INTENT. In that case the analytics event is sent first, then the accounts-list
     * broadcast, then the asynchronous calendar and token cleanup.
     */
    @Override
    public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) throws NetworkErrorException {
        Bundle result = super.getAccountRemovalAllowed(response, account);
        Log.i("rem %s", account.name);
        if (result != null && result.containsKey(AccountManager.KEY_BOOLEAN_RESULT) &&
                !result.containsKey(AccountManager.KEY_INTENT)) {
            if (result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT)) {
                Log.i(account.name);
                if (analyticsGateway != null) {
                    // The "service" property carries the domain part of the removed account's
                    // address.
                    analyticsGateway.sendEvent("remove_account",
                            new AnalyticProp("service", MailUtility.getDomain(account.name, false)));
                }
                context.sendBroadcast(new Intent("com.bravenix.mail.UPDATE_ACCOUNTS_LIST"));
                removeCalendar(account);
                removePBMToken(account);
            }
        }
        return result;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String s, Bundle bundle) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] strings) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String s, Bundle bundle) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }
}
