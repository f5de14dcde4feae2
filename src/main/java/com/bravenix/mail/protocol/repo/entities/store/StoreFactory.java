/*
 * Chooses how to connect an account by its type and carries the dependencies the password-based
 * provider needs. Both Gmail OAuth account types get a Gmail provider, which gathers its own
 * dependencies from the application component. Every other type gets a custom provider built from
 * the four fields.
 */
package com.bravenix.mail.protocol.repo.entities.store;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

public class StoreFactory {

    private IDBAccountRepository accountRepository;
    private IPrivateDataStore privateDataStore;
    private NotificationChannelsManager notificationChannelsManager;
    private TLSConnectionBlocked tlsConnectionBlocked;

    public StoreFactory(IDBAccountRepository accountRepository,
                        IPrivateDataStore privateDataStore,
                        NotificationChannelsManager notificationChannelsManager,
                        TLSConnectionBlocked tlsConnectionBlocked) {
        this.accountRepository = accountRepository;
        this.privateDataStore = privateDataStore;
        this.notificationChannelsManager = notificationChannelsManager;
        this.tlsConnectionBlocked = tlsConnectionBlocked;
    }

    /**
     * Returns a new provider on each call; a null type goes to the custom branch, since the ==
     * comparisons cannot throw.
     */
    public IConnectionProvider getStore(AccountType accountType) {
        return accountType == AccountType.IMAP_GMAIL_OAUTH ||
                accountType == AccountType.IMAP_GMAIL_OAUTH_FROM_WEB ?
                new GmailConnectionProvider() :
                new CustomAccountConnectionProvider(accountRepository, privateDataStore, notificationChannelsManager, tlsConnectionBlocked);
    }
}
