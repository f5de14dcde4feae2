/*
 * Opens an IMAP store for a password-based account and keeps the account's saved status in step
 * with the result. connect logs in with the account's host, port and login, clears a previous auth
 * error on success and creates the account's notification channel. A messaging failure sets
 * AUTH_ERROR unless the status is NO_APPROVED, saves it and rethrows. A static map hands out one
 * connection listener per email.
 */
package com.bravenix.mail.protocol.repo.entities.store;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.email.ImapUtils;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import java.util.HashMap;
import java.util.Map;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.Store;

public class CustomAccountConnectionProvider implements IConnectionProvider {

    private static final int SESSION_TIMEOUT = 10000;
    private static final Map<String, ConnectionListener> CONNECTION_LISTENER_MAP = new HashMap<>();

    private IDBAccountRepository accountRepository;
    private IPrivateDataStore privateDataStore;
    private NotificationChannelsManager notificationChannelsManager;
    private TLSConnectionBlocked tlsConnectionBlocked;


    CustomAccountConnectionProvider(IDBAccountRepository accountRepository,
                                    IPrivateDataStore privateDataStore,
                                    NotificationChannelsManager notificationChannelsManager,
                                    TLSConnectionBlocked tlsConnectionBlocked) {
        this.accountRepository = accountRepository;
        this.privateDataStore = privateDataStore;
        this.notificationChannelsManager = notificationChannelsManager;
        this.tlsConnectionBlocked = tlsConnectionBlocked;
    }

    /**
     * Creates the listener the first time an email is requested and returns the cached one on
     * later calls.
     */
    private ConnectionListener getConnectionListener(Account account) {
        String accountEmail = account.getEmail();
        ConnectionListener connectionListener = CONNECTION_LISTENER_MAP.get(accountEmail);
        if (connectionListener == null) {
            connectionListener = new ConnectionListener(accountEmail);
            CONNECTION_LISTENER_MAP.put(accountEmail, connectionListener);
        }
        return connectionListener;
    }

    @Override
    public Store connect(Account account) throws MessagingException {
        try {
            Store session = ImapUtils.getSession(account, SESSION_TIMEOUT, tlsConnectionBlocked).getStore();
            // A null store is treated as an authentication failure, so it takes the same
            // status-updating path as a failed login.
            if (session == null) {
                throw new AuthenticationFailedException();
            }
            // An empty account password means the one kept in the private data store under
            // imap_password is used.
            String password = account.getPassword().isEmpty() ?
                    privateDataStore.getText(account.getEmail(), "imap_password") :
                    account.getPassword();
            // Closing first avoids connecting a store that is already connected, which JavaMail
            // rejects.
            if (session.isConnected()) {
                session.close();
            }
            session.connect(account.getImapHost(), account.getImapPort(),
                    account.getImapLogin(), password
            );
            // Only an AUTH_ERROR status is reset to NORMAL and saved; other statuses stay
            // untouched.
            if (account.getStatus().equals(AccountStatus.AUTH_ERROR)) {
                account.setStatus(AccountStatus.NORMAL);
                accountRepository.update(account);
            }

            notificationChannelsManager.createAccountChannel(account);
            return session;
        } catch (MessagingException e) {
            Log.e(e);

            // NO_APPROVED is kept as it is rather than overwritten by a failed login; the original
            // exception is rethrown in both cases.
            if (!account.getStatus().equals(AccountStatus.NO_APPROVED)) {
                account.setStatus(AccountStatus.AUTH_ERROR);
                accountRepository.update(account);
            }
            throw e;
        }
    }
}
