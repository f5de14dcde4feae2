/*
 * Dagger module that tells the injector how to build account-related objects. Some methods expose
 * a concrete class the injector already builds under its interface; others construct objects
 * directly with new. Bindings marked @Singleton are shared once built, and the rest are built anew
 * on every injection. The contact-sync bindings form a chain: each interactor needs an
 * AvatarRepository and a ContactStore, the ContactStore needs the LDAP protocol and an
 * LdapConnectionRepository, and that repository needs an AccountsHelper, which wraps the singleton
 * ICurrentMailboxInfoRepository.
 */
package com.bravenix.mail.di;

import android.accounts.AccountManager;
import android.content.Context;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory;
import com.bravenix.contactsync.domain.GetContactsInteractorImpl;
import com.bravenix.contactsync.domain.SyncContactsInteractorImpl;
import com.bravenix.contactsync.domain.protocol.AvatarRepository;
import com.bravenix.contactsync.domain.protocol.ContactStore;
import com.bravenix.contactsync.domain.protocol.GetContactsInteractor;
import com.bravenix.contactsync.domain.protocol.Protocol;
import com.bravenix.contactsync.domain.protocol.Sync;
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;
import com.bravenix.contactsync.ldap.LdapConnectionRepository;
import com.bravenix.contactsync.ldap.LdapConnector;
import com.bravenix.contactsync.ldap.LdapContactStore;
import com.bravenix.contactsync.ldap.LdapInfoWithPassword;
import com.bravenix.contactsync.ldap.LdapProtocol;
import com.bravenix.contactsync.ldap.sync.LdapSync;
import com.bravenix.contactsync.provider.AndroidAvatarRepository;
import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.about.presenter.AboutPresenter;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.interactor.AccountComposeInteractor;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.domain.accounts.ISystemAccountChangeInteractor;
import com.bravenix.mail.domain.accounts.RemoveAccountInteractor;
import com.bravenix.mail.domain.accounts.SystemAccountChangeInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.presenters.account.AccountSettingsContract;
import com.bravenix.mail.presenters.account.AccountSettingsPresenter;
import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.presenters.account.AccountsListPresenter;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.MailCredentialRepository;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.accounts.ldap.NCLdapConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.CurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.utils.Crashlytics;
import com.bravenix.remote.repositories.CredentialRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AccountModule {

    @Provides @Deprecated @Singleton
    public AccountManager AccountManager(Context context) {
        return AccountManager.get(context);
    }


    /**
     * Exposes whatever binding builds the concrete SystemAccountsRepository under its interface,
     * so consumers depend only on ISystemAccountsRepository. The two interactor bindings below
     * follow the same pattern.
     */
    @Provides @Singleton
    ISystemAccountsRepository provideSystemAccountsRepository(SystemAccountsRepository systemAccountsRepository) {
        return systemAccountsRepository;
    }

    @Provides @Singleton
    IRemoveAccountInteractor provideRemoveAccountInteractor(RemoveAccountInteractor interactor) {
        return interactor;
    }

    @Provides @Singleton
    ISystemAccountChangeInteractor provideSystemAccountChangeInteractor(SystemAccountChangeInteractor interactor) {
        return interactor;
    }

    @Provides @Singleton
    ICurrentMailboxInfoRepository currentMailboxInfoRepository(ISmartRepository smartRepository, IDBAccountRepository dbAccountRepository, IDBFolderRepository dbFolderRepository, IResourceInteractor resourceInteractor, RxScheduler scheduler) {
        CurrentMailboxInfoRepository currentMailboxInfoRepository = new CurrentMailboxInfoRepository(smartRepository, dbAccountRepository, dbFolderRepository, resourceInteractor, scheduler);
        currentMailboxInfoRepository.init();
        return currentMailboxInfoRepository;
    }

    @Provides @Singleton
    AccountsListContract.AccountsListPresenter provideAccountsListPresenter(AccountsListPresenter presenter) {
        return presenter;
    }

    /**
     * Built directly from OnBoarding, Crashlytics and Feedback, with one About presenter kept for
     * the component.
     */
    @Provides @Singleton
    IAboutContractor.IAboutPresenter provideAboutPresenter(OnBoarding onBoarding,
                                                           Crashlytics crashlytics,
                                                           Feedback feedback) {
        return new AboutPresenter(onBoarding, crashlytics, feedback);
    }

    /**
     * Satisfies the CredentialRepository interface with MailCredentialRepository, built on the
     * private data store and the database account repository, and shared as a singleton.
     */
    @Provides @Singleton
    CredentialRepository provideCredentialRepository(IPrivateDataStore privateDataStore,
                                                     IDBAccountRepository dbAccountRepository) {
        return new MailCredentialRepository(privateDataStore, dbAccountRepository);
    }

    @Provides @Singleton
    IComposeContractor.IAccountComposeInteractor provideAccountComposeInteractor(
            ICurrentMailboxInfoRepository repository,
            IDBAccountRepository dbAccountRepository,
            IDBFolderRepository dbFolderRepository,
            IDBMessageRepository dbMessageRepository) {
        return new AccountComposeInteractor(repository, dbAccountRepository, dbFolderRepository, dbMessageRepository);
    }

    /**
     * Unscoped, so each injection builds a new AccountsHelper, though the
     * ICurrentMailboxInfoRepository it wraps is still the singleton above.
     */
    @Provides
    AccountsHelper provideAccountHelper(IDBAccountRepository accountRepository,
                                        ICurrentMailboxInfoRepository currentMailboxInfoRepository,
                                        ISmartRepository smartRepository) {
        return new AccountsHelper(accountRepository, currentMailboxInfoRepository, smartRepository);
    }

    /**
     * This binding adds no scope, so whether injections share a presenter depends on how the
     * concrete AccountSettingsPresenter is itself bound.
     */
    @Provides
    AccountSettingsContract.AccountSettingsPresenter provideAccountSettingsPresenter(
            AccountSettingsPresenter presenter) {
        return presenter;
    }

    /**
     * Nothing in the contact chain is scoped, so each interactor request builds its own
     * AvatarRepository, ContactStore, protocol, connector and connection repository. The sync
     * interactor below never shares these objects with this one.
     */
    @Provides
    GetContactsInteractor provideGetContactInteractor(AvatarRepository avatarRepository,
                                                      ContactStore contactStore) {
        return new GetContactsInteractorImpl(avatarRepository, contactStore);
    }

    @Provides
    SyncContactsInteractor provideSyncContactInteractor(AvatarRepository avatarRepository,
                                                        ContactStore contactStore,
                                                        IDBContactRepository dbContactRepository) {
        return new SyncContactsInteractorImpl(avatarRepository, contactStore, dbContactRepository);
    }

    /**
     * The file cache directory factory is built from the same Context as the repository.
     */
    @Provides
    AvatarRepository provideAvatarRepository(Context context) {
        return new AndroidAvatarRepository(context, new AndroidFileCacheDirFactory(context));
    }

    @Provides
    ContactStore provideContactStore(Protocol<String, LdapInfoWithPassword> ldapProtocol,
                                     LdapConnectionRepository ldapConnectionRepository) {
        return new LdapContactStore(ldapProtocol, ldapConnectionRepository);
    }

    /**
     * Depends on AccountsHelper, and through it indirectly on the singleton current mailbox
     * repository.
     */
    @Provides
    LdapConnectionRepository provideLdapConnectionRepository(AccountsHelper accountsHelper,
                                                             IPrivateDataStore privateDataStore,
                                                             TLSConnectionBlocked connectionBlocked) {
        return new NCLdapConnectionRepository(accountsHelper, privateDataStore, connectionBlocked);
    }

    /**
     * Each call creates a new LdapProtocol with its own LdapConnector.
     */
    @Provides
    Protocol<String, LdapInfoWithPassword> provideLdapProtocol() {
        return new LdapProtocol(new LdapConnector());
    }

    /**
     * No binding in this module consumes Sync.
     */
    @Provides
    Sync provideLdapSync(Context context) {
        return new LdapSync(context);
    }
}
