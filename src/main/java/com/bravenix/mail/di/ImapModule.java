/*
 * Dagger module that wires the mail protocol layer: the message and IMAP gateways, the SMTP
 * gateway, the store factory, LDAP contact lookup and the message sync context. Every binding here
 * is @Singleton, so within one component each type is built once and shared. The bindings feed
 * each other: the IMailBoxController bound from ImapController goes into both the MessageGateway
 * and the IImapGateway, LDAPConnector feeds ILDAPService, which feeds the contact suggestion
 * repository, and IConnectionRepository plus IImapMessagesSyncGateway feed SyncMessageContext.
 * IPrivateDataStore and TLSConnectionBlocked are passed to the SMTP gateway, the store factory and
 * the LDAP service alike.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.contacts.model.net.ILDAPService;
import com.bravenix.mail.contacts.model.net.LDAPConnector;
import com.bravenix.mail.contacts.model.net.LDAPServiceImpl;
import com.bravenix.mail.contacts.model.repo.contacts.LdapContactSuggestionRepository;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.controller.ImapController;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.imap.MailMessageGateway;
import com.bravenix.mail.protocol.repo.entities.store.StoreFactory;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.protocol.smtp.SmtpGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.ConnectionRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.idle.ImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.repositories.smart.SmartImapGateway;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.sync.strategies.SyncMessageContext;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.remote.repositories.MessageGateway;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ImapModule {

    /**
     * Pairs the account repository with the IMailBoxController from mailBoxController below, so
     * this gateway and the IImapGateway work through the same controller object.
     */
    @Singleton
    @Provides
    MessageGateway provideMessageGateway(IDBAccountRepository accountRepository,
                                         IMailBoxController mailBoxController) {
        return new MailMessageGateway(accountRepository, mailBoxController);
    }

    @Singleton
    @Provides
    ISmtpGateway provideSmtpGateway(IPrivateDataStore store, TLSConnectionBlocked blockProvider) {
        return new SmtpGateway(store, blockProvider);
    }

    @Singleton
    @Provides
    StoreFactory provideStoreFactory(IDBAccountRepository repository,
                                     IPrivateDataStore store,
                                     NotificationChannelsManager notificationChannelsManager,
                                     TLSConnectionBlocked blockProvider) {
        // Argument order must match the StoreFactory constructor: account repository, private data
        // store, notification channels manager, then the TLS block provider.
        return new StoreFactory(repository, store, notificationChannelsManager, blockProvider);
    }

    @Singleton
    @Provides
    ILDAPService provideLdapService(LDAPConnector connector,
                                    IPrivateDataStore store,
                                    TLSConnectionBlocked blockProvider) {
        return new LDAPServiceImpl(connector, store, blockProvider);
    }

    @Singleton
    @Provides
    LDAPConnector provideLdapConnector() {
        return new LDAPConnector();
    }

    @Singleton
    @Provides
    LdapContactSuggestionRepository provideContanctSuggestionRepository(ILDAPService ldapService,
                                                                        IDBAccountRepository idbAccountRepository) {
        return new LdapContactSuggestionRepository(ldapService, idbAccountRepository);
    }

    @Singleton
    @Provides
    IMailBoxController mailBoxController(ImapController imapController) {
        return imapController;
    }

    @Singleton
    @Provides
    IImapGateway provideImapGateway(ISmartRepository smartRepository,
                                    IMailBoxController mailBoxController) {
        return new SmartImapGateway(smartRepository, mailBoxController);
    }

    @Singleton
    @Provides
    IConnectionRepository provideConnectionRepository(ConnectionRepository connectionRepository) {
        return connectionRepository;
    }

    @Singleton
    @Provides
    SyncMessageContext provideSyncMessageContext(IConnectionRepository connectionRepository,
                                                 IDBMessageRepository dbMessageRepository,
                                                 IDBFolderRepository dbFolderRepository,
                                                 IDBContactRepository dbContactRepository,
                                                 DBAttachmentRepository attachmentRepository,
                                                 IImapMessagesSyncGateway imapMessagesSyncGateway,
                                                 FetchInteractor fetchInteractor,
                                                 ContentTypeValidator contentTypeValidator) {
        return new SyncMessageContext(connectionRepository, dbMessageRepository, dbFolderRepository, dbContactRepository,
                attachmentRepository, imapMessagesSyncGateway, fetchInteractor, contentTypeValidator);
    }

    @Provides
    @Singleton
    IImapMessagesSyncGateway provideImapMessagesSyncGateway(Context context,
                                                            INetworkStateGateway networkStateReceiver,
                                                            RxScheduler rx2Scheduler) {
        return new ImapMessagesSyncGateway(context, networkStateReceiver, rx2Scheduler);
    }
}
