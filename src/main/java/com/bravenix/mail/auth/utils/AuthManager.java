/*
 * Validates mail accounts and registers them. checkImapSettings and checkSmtpSettings run a
 * one-off connection test on an AsyncTask and report an AuthCode through AuthManagerCallback.
 * rxAuth checks network state, rejects accounts already stored, opens a connection through the
 * connection repository and maps any failure to AuthException. createSyncAccount then adds the
 * system account, saves the account and its default folders to the database and starts the idle
 * sync job. Dependencies arrive by field injection, so they stay null until the injector fills
 * them after construction.
 */
package com.bravenix.mail.auth.utils;

import android.accounts.AccountManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.Utility;
import com.bravenix.mail.utils.email.ImapUtils;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import javax.inject.Inject;
import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.Service;
import javax.mail.Store;

public class AuthManager {

    public static final String HOST = "host";
    private static final String ID = "id";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String TYPE = "type";

    /**
     * Task codes that CheckConnectionTask uses to choose the IMAP or the SMTP check.
     */
    private static int IMAP_CODE = 0;
    private static int SMTP_CODE = 1;

    @Inject
    AccountManager accountManager;
    @Inject
    IDBAccountRepository dbAccountRepository;
    @Inject
    IDBFolderRepository dbFolderRepository;
    @Inject
    ConnectivityManager cm;
    @Inject
    ISystemAccountsRepository systemAccountsRepository;
    @Inject
    IResourceInteractor resourceInteractor;
    @Inject
    IConnectionRepository connectionRepository;
    @Inject
    TLSConnectionBlocked tlsConnectionBlocked;
    @Inject
    IImapMessagesSyncGateway imapMessagesSyncGateway;
    @Inject
    ISmtpGateway smtpGateway;
    @Inject
    IPrivateDataStore privateDataStore;
    @Inject
    NotificationChannelsManager notificationChannelsManager;

    @Inject
    public AuthManager() {

    }

    public void checkImapSettings(Account account, String password, AuthManagerCallback authManagerCallback) {
        // THREAD_POOL_EXECUTOR lets several checks run in parallel instead of queuing on the
        // default serial executor.
        new CheckConnectionTask(authManagerCallback, account, password).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, IMAP_CODE);
    }

    public void checkSmtpSettings(Account account, String password, AuthManagerCallback authManagerCallback) {
        new CheckConnectionTask(authManagerCallback, account, password).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SMTP_CODE);
    }

    public void createSyncAccount(Account account) {
        android.accounts.Account acc = new android.accounts.Account(account.getEmail(),
                App.getContext().getString(R.string.account_type));
        Bundle userData = getBundleForAccount(account);
        // The system account gets the password and user data before the database save. The id in
        // the bundle is therefore whatever the Account held when it was passed in.
        accountManager.addAccountExplicitly(acc, account.getPassword(), userData);
        createDBAccount(account);
        // Idle sync starts only after the database rows and default folders have been written.
        imapMessagesSyncGateway.startIdleJobImmediately();
    }

    private static Bundle getBundleForAccount(Account account) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, account.getId() + "");
        bundle.putString(REFRESH_TOKEN, account.getRefreshToken());
        // Stores the AccountType's string form under TYPE; setUserDataForPrivateCloud later
        // overwrites this key with the numeric getId for private cloud accounts.
        bundle.putString(TYPE, String.valueOf(account.getAccountType()));
        return bundle;
    }

    private void createDBAccount(Account account) {
        account.setStatus(AccountStatus.NORMAL);
        dbAccountRepository.save(account);
        // Reloads the account by email to get the stored id; if the lookup returns null, no
        // default folders are created.
        Account dbAccount = dbAccountRepository.getAccountByEmail(account.getEmail());
        if (dbAccount != null) {
            dbFolderRepository.createDefaultFoldersForAccount(dbAccount.getId());
        }
    }

    private void handleAccountCreation(Account account) {
        // Creates a notification channel for the account; syncAuth calls it only after a
        // connection succeeds.
        notificationChannelsManager.createAccountChannel(account);
    }

    public Observable<Account> rxAuth(Account account) {
        // Runs in order: the network check, then the duplicate check and connection, then the
        // private cloud user data. An offline device stops before any connection is attempted.
        return checkNetworkConnection().flatMapSingle(arg -> syncAuth(account)).map(this::setUserDataForPrivateCloud);
    }

    private Account setUserDataForPrivateCloud(Account acc) {
        if (acc.getAccountType() == AccountType.PRIVATE_CLOUD) {
            // Uses a fresh AccountManager from the app context instead of the injected one. It
            // writes the numeric type id and the IMAP host to the system account that
            // Utility.getSystemAccount finds for the email.
            AccountManager accountManager = AccountManager.get(App.getContext());
            android.accounts.Account systemAccount = Utility.getSystemAccount(acc.getEmail());

            accountManager.setUserData(systemAccount, TYPE,
                    String.valueOf(AccountType.PRIVATE_CLOUD.getId()));
            accountManager.setUserData(systemAccount, HOST, acc.getImapHost());
        }
        return acc;
    }

    private Observable<Boolean> checkNetworkConnection() {
        // The check runs at subscription; the thrown AuthException reaches the subscriber as an
        // error.
        return Observable.fromCallable(() -> {
            if (!isOnline()) {
                throw new AuthException(AuthCode.CONNECTION_ERROR);
            }
            return true;
        });
    }

    /**
     * Although it declares AuthException, the method reports every failure as an error Single
     * instead of throwing.
     */
    private Single<Account> syncAuth(Account account) throws AuthException {

        // The duplicate check runs before any network traffic.
        if (isDuplicate(account)) return Single.error(new AuthException(AuthCode.DUPLICATE));

        return connectionRepository.getConnection(account)
                    .onErrorResumeNext(throwable -> {
                // Only AuthenticationFailedException maps to INVALID_CREDENTIALS, and every other
                // failure becomes CONNECTION_ERROR; the original cause is not attached to the new
                // exception.
                if (throwable instanceof AuthenticationFailedException) {
                    return Single.error(new AuthException(AuthCode.INVALID_CREDENTIALS));
                }
                return Single.error(new AuthException(AuthCode.CONNECTION_ERROR));
            }).doOnSuccess(pair -> {
                handleAccountCreation(account);
            }).flatMap((Function<Store, SingleSource<? extends Account>>) store -> Single.just(account));
    }

    private boolean isDuplicate(Account account) {

        String userName  = account.getEmail().toLowerCase();
        return dbAccountRepository.contains(userName);
    }

    private boolean isOnline() {
        NetworkInfo nwi = cm.getActiveNetworkInfo();
        // Counts the device as online only when an active network is both connected and available;
        // no active network means offline.
        return nwi != null && nwi.isConnected() && nwi.isAvailable();
    }

    /**
     * Connects to the IMAP store with a 10000 ms session timeout and returns NO_ERROR only if the
     * connect succeeds. An authentication failure gives INVALID_CREDENTIALS.
     */
    AuthCode getImapAuthResultCode(Account account, String password) {
        javax.mail.Session session = ImapUtils.getSession(
                account, 10000, tlsConnectionBlocked);
        Service store = null;
        try {
            store = session.getStore();
            store.connect(account.getImapHost(), account.getImapPort(),
                    account.getImapLogin(), password);
        } catch (AuthenticationFailedException authenticationFailedException) {
            return AuthCode.INVALID_CREDENTIALS;
        } catch (MessagingException messagingException) {
            // An exact match on this one socket message gives UNTRUSTED_CERTIFICATE; every other
            // MessagingException gives CONNECTION_ERROR.
            if ("* BYE JavaMail Exception: java.net.SocketException: sendto failed: EBADF (Bad file number)"
                    .equals(messagingException.getMessage())) {
                return AuthCode.UNTRUSTED_CERTIFICATE;
            }
            return AuthCode.CONNECTION_ERROR;
        } finally {
            // store stays null if getStore throws, so close is skipped. A failure while closing is
            // only logged and does not change the returned code.
            if (store != null) {
                try {
                    store.close();
                } catch (MessagingException e) {
                    Log.e(e);
                }
            }
        }

        return AuthCode.NO_ERROR;
    }

    /**
     * Classifies SMTP failures. Authentication failures come first, then the message of the
     * chained next exception: an exact Handshake failed gives HOST_ERROR and the exact
     * trust-anchor text gives UNTRUSTED_CERTIFICATE. Anything else, including a missing next
     * exception, gives CONNECTION_ERROR.
     */
    private AuthCode handleMessagingException(MessagingException messagingException) {
        Log.e(messagingException);
        if (messagingException instanceof AuthenticationFailedException) {
            return AuthCode.INVALID_CREDENTIALS;
        } else {
            if (messagingException.getNextException() != null) {
                if ("Handshake failed".equals(messagingException.getNextException().getMessage())) {
                    return AuthCode.HOST_ERROR;
                } else if (("java.security.cert.CertPathValidatorException: Trust anchor for" +
                        " certification path not found.").equals(messagingException.getNextException().getMessage())) {
                    return AuthCode.UNTRUSTED_CERTIFICATE;
                } else {
                    return AuthCode.CONNECTION_ERROR;
                }
            } else {
                return AuthCode.CONNECTION_ERROR;
            }
        }
    }

    AuthCode getSmtpAuthResultCode(Account account, String password) {
        Service transport = null;
        // Starts as NO_ERROR and changes only if connect throws; a non-null transport is closed
        // whatever the outcome.
        AuthCode result = AuthCode.NO_ERROR;
        try {
            transport = smtpGateway.connect(account, password);
        } catch (MessagingException me) {
            result = handleMessagingException(me);
        } finally {
            if (transport != null) {
                try {
                    transport.close();
                } catch (MessagingException e) {
                    Log.e(e);
                }
            }
        }
        return result;
    }

    /**
     * Runs the chosen check off the main thread, then hands the code to the callback in
     * onPostExecute on the main thread.
     */
    private class CheckConnectionTask extends AsyncTask<Integer, Void, AuthCode> {

        private final AuthManagerCallback callback;
        private final Account account;
        private final String password;

        CheckConnectionTask(AuthManagerCallback callback, Account account, String password) {
            this.callback = callback;
            this.account = account;
            this.password = password;
        }

        @Override
        protected AuthCode doInBackground(Integer... args) {
            // Only the first argument is read; an unknown code skips both checks and returns
            // NO_ERROR, which the callback receives as success.
            int code = args[0];
            if (code == IMAP_CODE) {
                return getImapAuthResultCode(account, password);
            } else if (code == SMTP_CODE){
                return getSmtpAuthResultCode(account, password);
            }
            return AuthCode.NO_ERROR;
        }

        @Override
        protected void onPostExecute(AuthCode result) {
            // With a null callback the result is dropped; otherwise NO_ERROR calls onAuthComplete
            // and any other code calls onAuthError.
            if (callback != null) {
                if (result.equals(AuthCode.NO_ERROR))
                    callback.onAuthComplete(account);
                else
                    callback.onAuthError(result, account);
            }
        }
    }


    /**
     * For each check with a non-null callback, exactly one of these methods is called, on the main
     * thread.
     */
    public interface AuthManagerCallback {

        void onAuthComplete(Account account);

        void onAuthError(AuthCode authCode, Account account);
    }
}
