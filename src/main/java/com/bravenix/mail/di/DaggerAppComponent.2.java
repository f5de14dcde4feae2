package com.bravenix.mail.di;

import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.contactsync.domain.protocol.AvatarRepository;
import com.bravenix.contactsync.domain.protocol.ContactStore;
import com.bravenix.contactsync.domain.protocol.GetContactsInteractor;
import com.bravenix.contactsync.ldap.LdapConnectionRepository;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.domain.interactor.autoconfig.AutoconfigInteractor;
import com.bravenix.mail.auth.model.gateway.autoconfig.IAutoConfigGateway;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.activity.view.ComposeRouter;
import com.bravenix.mail.compose.model.MessageIntentTransformer;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.auth.AutoconfigModule;
import com.bravenix.mail.di.auth.AutoconfigModule_ProvideAutoconfigGatewayFactory;
import com.bravenix.mail.di.auth.AutoconfigModule_ProvideAutoconfigInteractorFactory;
import com.bravenix.mail.di.auth.AutoconfigModule_ProvideSecurityTypeRepositoryFactory;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.domain.accounts.RemoveAccountInteractor_Factory;
import com.bravenix.mail.domain.accounts.SystemAccountChangeInteractor_Factory;
import com.bravenix.mail.domain.folders.FoldersInteractor;
import com.bravenix.mail.domain.folders.FoldersInteractor_Factory;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.MessageInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.presentation.folders.presenter.FoldersPresenter;
import com.bravenix.mail.presentation.folders.presenter.FoldersPresenter_Factory;
import com.bravenix.mail.presentation.folders.presenter.IFoldersPresenter;
import com.bravenix.mail.presentation.letters.presenter.LetterUIMapper;
import com.bravenix.mail.presenters.account.AccountSettingsContract;
import com.bravenix.mail.presenters.account.AccountSettingsPresenter;
import com.bravenix.mail.presenters.account.CertificateListPresenter;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.FolderSettingsRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.repositories.smart.SmartRepository_Factory;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.mail.viewer.view.MailViewerFragment;
import com.bravenix.newmail.android.service.NewMessagesActionService;
import com.bravenix.newmail.di.module.android.FragmentsModule_ContributeMailViewerFragment;
import com.bravenix.newmail.di.module.android.ServicesModule_ContributeNewMessagesActionService;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideMessageIntentTransformerFactory;
import com.bravenix.newmail.di.module.common.SyncModule;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideGetAvatarFromSourcesInteractorFactory;
import com.bravenix.newmail.di.module.component.LettersModule;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideComposePresenterFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideFolderInteractorFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideFoldersPresenterFactory;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.domain.settings.SettingsInteractorImpl_Factory;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;
import com.bravenix.newmail.domain.sync.SyncFolderModuleImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncInteractorImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncMessageModuleImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncableFoldersRepositoryImpl_Factory;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenterImpl_Factory;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.repositories.system.ResourceRepositoryImpl_Factory;
import com.bravenix.remote.models.imap.ImapConnectionRepository;
import com.bravenix.remote.repositories.AccountRepository;
import com.bravenix.remote.repositories.MessageRepository;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.b;
import dagger.android.c_2;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Wires AppComponent by calling module methods and factories directly. Getters backed by a
 * Provider field reuse whatever that provider hands out. The private get* methods call their
 * module method again on every use, so two callers share one instance only if the module method
 * itself returns one.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every getter below dereferences these module and provider fields without a null check, so
     * all of them must be assigned before the first getter runs.
     */
    private AccountModule accountModule;
    private AppModule appModule;
    private AutoconfigModule autoconfigModule;
    private Provider<Context> contextProvider;
    private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;
    private DomainModule domainModule;
    private InteractorsModule interactorsModule;
    private LettersModule lettersModule;
    private Provider<FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder> mailViewerFragmentSubcomponentBuilderProvider;
    private Provider<ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder> newMessagesActionServiceSubcomponentBuilderProvider;
    private Provider<IComposeContractor.IAccountComposeInteractor> provideAccountComposeInteractorProvider;
    private Provider<AccountsRepository> provideAccountsRepositoryProvider;
    private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;
    private Provider<AnalyticsInteractor> provideAnalyticsInteractorProvider;
    private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;
    private Provider<AttachmentInteractor> provideAttachmentInteractorProvider;
    private Provider<AttachmentsStorageInteractor> provideAttachmentStorageInteractorProvider;
    private Provider<IConnectionRepository> provideConnectionRepositoryProvider;
    private Provider<IContactSuggestionInteractor> provideContactSuggestionRepositoryProvider;
    private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;
    private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;
    private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;
    private Provider<DBAttachmentRepository> provideDbAttachmentRepositoryProvider;
    private Provider<DraftInteractor> provideDraftInteractorProvider;
    private Provider<Feedback> provideFeedbackProvider;
    private Provider<IComposeContractor.IFillComposeInteractor> provideFillComposeInteractorProvider;
    private Provider<IImapGateway> provideImapGatewayProvider;
    private Provider<IComposeContractor.ILoadMessageComposeInteractor> provideLoadMessageComposeInteractorProvider;
    private Provider<MailDatabase> provideMailDatabaseProvider;
    private Provider<IComposeContractor.IMainComposeInteractor> provideMainComposeInteractorProvider;
    private Provider<IMessageInteractor> provideMessageInteractorProvider;
    private Provider<MessageTransport> provideMessageTransportProvider;
    private Provider<IPrivateDataStore> providePrivateDataStoreProvider;
    private Provider<ProvideMessageIntearctor> provideReceiveMessageInteractorProvider;
    private Provider<IRemoveAccountInteractor> provideRemoveAccountInteractorProvider;
    private Provider<IResourceInteractor> provideResourceInteractorProvider;
    private Provider<RxScheduler> provideRx2SchedulerProvider;
    private Provider<IComposeContractor.ISignatureComposeInteractor> provideSignatureComposeInteractorProvider;
    private Provider<ISmartRepository> provideSmartRepositoryProvider;
    private Provider<SyncSettingsRepository> provideSyncSettingsRepositoryProvider;
    private Provider<IMailViewerContract.IMessageInteractor> providerViewerMessageInteractorProvider;
    private Provider<NotificationChannelsManager> providesNotificationChannelsManagerProvider;
    private RemoveAccountInteractor_Factory removeAccountInteractorProvider;
    private RenameFolderPresenterImpl_Factory renameFolderPresenterImplProvider;
    private ResourceRepositoryImpl_Factory resourceRepositoryImplProvider;
    private SettingsInteractorImpl_Factory settingsInteractorImplProvider;
    private Provider<SettingsInteractor> settingsInteractorProvider;
    private SmartRepository_Factory smartRepositoryProvider;
    private SyncFolderModuleImpl_Factory syncFolderModuleImplProvider;
    private SyncInteractorImpl_Factory syncInteractorImplProvider;
    private SyncMessageModuleImpl_Factory syncMessageModuleImplProvider;
    private SyncModule syncModule;
    private SyncableFoldersRepositoryImpl_Factory syncableFoldersRepositoryImplProvider;
    private SystemAccountChangeInteractor_Factory systemAccountChangeInteractorProvider;
    private SystemAccountsRepository_Factory systemAccountsRepositoryProvider;

    /**
     * Each call returns an independent Builder, and each Builder can produce its own component
     * with separate provider state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The DB account repository is read from its provider at call time and is not held by this
     * method.
     */
    private AccountRepository getAccountRepository2() {
        return DomainModule_ProvideAccountRepositoryFactory.proxyProvideAccountRepository(domainModule, this.provideDBAccountRepositoryProvider.get());
    }

    /**
     * Java evaluates arguments left to right, so the concrete presenter is fully built before the
     * account module wraps or returns it as the contract type.
     */
    private AccountSettingsContract.AccountSettingsPresenter getAccountSettingsPresenter() {
        return AccountModule_ProvideAccountSettingsPresenterFactory.proxyProvideAccountSettingsPresenter(this.accountModule, getAccountSettingsPresenter2());
    }

    /**
     * Argument order must match the constructor's parameter order. Several parameters are
     * interfaces, so a swap of two same-typed arguments would still compile.
     */
    private AccountSettingsPresenter getAccountSettingsPresenter2() {
        return new AccountSettingsPresenter(this.provideRemoveAccountInteractorProvider.get(), this.provideAnalyticsSendUtilsProvider.get(), this.provideRx2SchedulerProvider.get(), this.provideAccountsRepositoryProvider.get(), this.provideSyncSettingsRepositoryProvider.get());
    }

    /**
     * This getter is also reached indirectly through the LDAP connection chain. For example, one
     * getLetterUIMapper call builds an AccountsHelper twice: once directly and once via
     * getGetAvatarFromSourcesInteractor, getGetContactsInteractor, getContactStore and
     * getLdapConnectionRepository.
     */
    private AccountsHelper getAccountsHelper() {
        return AccountModule_ProvideAccountHelperFactory.proxyProvideAccountHelper(this.accountModule, this.provideDBAccountRepositoryProvider.get(), this.currentMailboxInfoRepositoryProvider.get(), this.provideSmartRepositoryProvider.get());
    }

    private AutoconfigInteractor getAutoconfigInteractor() {
        // The gateway and the security-type repository are created anew from the module on each
        // call, so nothing passes between successive interactors through them.
        return AutoconfigModule_ProvideAutoconfigInteractorFactory.proxyProvideAutoconfigInteractor(this.autoconfigModule, this.provideDBAccountRepositoryProvider.get(), this.providePrivateDataStoreProvider.get(), getIAutoConfigGateway(), AutoconfigModule_ProvideSecurityTypeRepositoryFactory.proxyProvideSecurityTypeRepository(this.autoconfigModule));
    }

    private AvatarRepository getAvatarRepository() {
        return AccountModule_ProvideAvatarRepositoryFactory.proxyProvideAvatarRepository(this.accountModule, this.contextProvider.get());
    }

    private CertificateInfoRepository getCertificateInfoRepository() {
        return AppModule_ProvideCertificateInfoRepositoryFactory.proxyProvideCertificateInfoRepository(this.appModule, this.provideMailDatabaseProvider.get());
    }

    private CertificateListPresenter getCertificateListPresenter() {
        // The same certificate validator and certificate info repository calls are repeated in
        // getIComposePresenter. The list presenter and the compose presenter therefore share those
        // objects only if the module methods return shared ones.
        return AppModule_ProvideCertificateListPresenterFactory.proxyProvideCertificateListPresenter(this.appModule, this.provideDBAccountRepositoryProvider.get(), AppModule_ProvideStoreRepositoryFactory.proxyProvideStoreRepository(this.appModule), AppModule_ProvideCertificateHolderFactory.proxyProvideCertificateHolder(this.appModule), getCertificateInfoRepository(), AppModule_ProvideCertificateValidatorFactory.proxyProvideCertificateValidator(this.appModule));
    }

    private ComposeRouter getComposeRouter() {
        return DomainModule_ProvideCompositeRouterFactory.proxyProvideCompositeRouter(this.domainModule, this.provideAnalyticsGatewayProvider.get(), this.currentMailboxInfoRepositoryProvider.get(), this.provideResourceInteractorProvider.get());
    }

    private ContactStore getContactStore() {
        // The LDAP protocol comes from the module on every call, and the connection repository is
        // built from a fresh AccountsHelper each time.
        return AccountModule_ProvideContactStoreFactory.proxyProvideContactStore(this.accountModule, AccountModule_ProvideLdapProtocolFactory.proxyProvideLdapProtocol(this.accountModule), getLdapConnectionRepository());
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        // Only fragment classes keyed in the map below are dispatched through it, and that map
        // holds a single entry.
        return c_2.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        // This is the service counterpart of the fragment injector and is likewise limited to the
        // one key in its map.
        return c_2.a(getMapOfClassOfAndProviderOfFactoryOf2());
    }

    private FolderSettingsRepository getFolderSettingsRepository() {
        return AppModule_ProvideFolderSettingsRepositoryFactory.proxyProvideFolderSettingsRepository(this.appModule, this.contextProvider.get());
    }

    private FoldersInteractor getFoldersInteractor() {
        // Argument order is mailbox info, accounts, folders, then IMAP gateway. This must match
        // the factory's parameter list.
        return FoldersInteractor_Factory.newFoldersInteractor(this.currentMailboxInfoRepositoryProvider.get(), this.provideDBAccountRepositoryProvider.get(), this.provideDBFolderRepositoryProvider.get(), this.provideImapGatewayProvider.get());
    }

    private FoldersPresenter getFoldersPresenter() {
        // A new FoldersInteractor chain is built for every presenter, so presenters do not share
        // folder interactor state through this path.
        return FoldersPresenter_Factory.newFoldersPresenter(getIFoldersInteractor(), this.provideRx2SchedulerProvider.get(), this.provideResourceInteractorProvider.get());
    }

    private GetAvatarFromSourcesInteractor getGetAvatarFromSourcesInteractor() {
        // Every call rebuilds the full contacts chain, including the avatar repository, the
        // contact store and the LDAP connection repository.
        return SyncModule_ProvideGetAvatarFromSourcesInteractorFactory.proxyProvideGetAvatarFromSourcesInteractor(this.syncModule, this.provideDBFolderRepositoryProvider.get(), this.provideDBAccountRepositoryProvider.get(), getGetContactsInteractor());
    }

    private GetContactsInteractor getGetContactsInteractor() {
        return AccountModule_ProvideGetContactInteractorFactory.proxyProvideGetContactInteractor(this.accountModule, getAvatarRepository(), getContactStore());
    }

    private IAutoConfigGateway getIAutoConfigGateway() {
        // A new OkHttp client provider is requested from the app module for each gateway.
        return AutoconfigModule_ProvideAutoconfigGatewayFactory.proxyProvideAutoconfigGateway(this.autoconfigModule, AppModule_ProvideOkHttpClientProviderFactory.proxyProvideOkHttpClientProvider(this.appModule));
    }

    private IComposeContractor.IComposePresenter getIComposePresenter() {
        // The module method takes 26 dependencies after the module itself, and their order must
        // match its parameter list. Several share a type family, such as the Rx certificate and
        // store repositories, so a reordering may still compile. The message interactor here is
        // the concrete one from getMessageInteractor2, not the one from
        // provideMessageInteractorProvider.
        return LettersModule_ProvideComposePresenterFactory.proxyProvideComposePresenter(this.lettersModule, this.provideAccountComposeInteractorProvider.get(), this.provideLoadMessageComposeInteractorProvider.get(), this.provideFillComposeInteractorProvider.get(), this.provideSignatureComposeInteractorProvider.get(), this.provideMainComposeInteractorProvider.get(), this.provideContactSuggestionRepositoryProvider.get(), this.provideDraftInteractorProvider.get(), this.provideAnalyticsInteractorProvider.get(), this.provideResourceInteractorProvider.get(), this.provideRx2SchedulerProvider.get(), this.provideFeedbackProvider.get(), getMessageInteractor2(), this.providerViewerMessageInteractorProvider.get(), this.provideReceiveMessageInteractorProvider.get(), this.provideDbAttachmentRepositoryProvider.get(), this.provideAttachmentStorageInteractorProvider.get(), this.provideDBFolderRepositoryProvider.get(), this.provideMessageTransportProvider.get(), this.provideAttachmentInteractorProvider.get(), getRxSecuritySettingsRepository(), AppModule_ProvideRxStoreRepositoryFactory.proxyProvideRxStoreRepository(this.appModule), AppModule_ProvideRxPersonalCertificateRepositoryFactory.proxyProvideRxPersonalCertificateRepository(this.appModule), AppModule_ProvideCryptoSettingsProviderFactory.proxyProvideCryptoSettingsProvider(this.appModule), AppModule_ProvideRxCertificateRepositoryFactory.proxyProvideRxCertificateRepository(this.appModule), getCertificateInfoRepository(), AppModule_ProvideCertificateValidatorFactory.proxyProvideCertificateValidator(this.appModule));
    }

    private IFoldersInteractor getIFoldersInteractor() {
        // The letters module receives a freshly built FoldersInteractor and returns it as the
        // interface type.
        return LettersModule_ProvideFolderInteractorFactory.proxyProvideFolderInteractor(this.lettersModule, getFoldersInteractor());
    }

    private IFoldersPresenter getIFoldersPresenter() {
        return LettersModule_ProvideFoldersPresenterFactory.proxyProvideFoldersPresenter(this.lettersModule, getFoldersPresenter());
    }

    private ImapConnectionRepository getImapConnectionRepository() {
        return DomainModule_ProvideImapConnectionRepoFactory.proxyProvideImapConnectionRepo(this.domainModule, this.provideConnectionRepositoryProvider.get(), this.provideDBAccountRepositoryProvider.get(), this.provideDBFolderRepositoryProvider.get(), this.provideDBMessageRepositoryProvider.get());
    }

    private LdapConnectionRepository getLdapConnectionRepository() {
        // The TLS-blocked setting is read from the app module on each call, so a change takes
        // effect for connection repositories built after it.
        return AccountModule_ProvideLdapConnectionRepositoryFactory.proxyProvideLdapConnectionRepository(this.accountModule, getAccountsHelper(), this.providePrivateDataStoreProvider.get(), AppModule_ProvideTLSConnectionBlockedFactory.proxyProvideTLSConnectionBlocked(this.appModule));
    }

    private LetterUIMapper getLetterUIMapper() {
        // Each mapper gets its own AccountsHelper and its own avatar interactor chain.
        return new LetterUIMapper(getAccountsHelper(), this.provideResourceInteractorProvider.get(), getGetAvatarFromSourcesInteractor());
    }

    private MailBoxRepository getMailBoxRepository() {
        return AppModule_ProvideMailBoxRepositoryFactory.proxyProvideMailBoxRepository(this.appModule, this.provideResourceInteractorProvider.get());
    }

    private Map<Class<? extends Fragment>, Provider<b.b_2<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
        // This map is immutable and has exactly one key, MailViewerFragment. A new entry cannot be
        // put into it, so adding a fragment type means building a different map.
        return Collections.singletonMap(MailViewerFragment.class, this.mailViewerFragmentSubcomponentBuilderProvider);
    }

    private Map<Class<? extends android.app.Service>, Provider<b.b_2<? extends android.app.Service>>> getMapOfClassOfAndProviderOfFactoryOf2() {
        // The same applies here with NewMessagesActionService as the only key.
        return Collections.singletonMap(NewMessagesActionService.class, this.newMessagesActionServiceSubcomponentBuilderProvider);
    }

    private MessageIntentTransformer getMessageIntentTransformer() {
        // The transformer is bound to the Context from contextProvider at creation time.
        return InteractorsModule_ProvideMessageIntentTransformerFactory.proxyProvideMessageIntentTransformer(this.interactorsModule, this.contextProvider.get());
    }

    private MessageInteractor getMessageInteractor2() {
        // This is built straight from its constructor with only the DB message repository and the
        // IMAP gateway. It is distinct from the instances supplied by
        // provideMessageInteractorProvider.
        return new MessageInteractor(this.provideDBMessageRepositoryProvider.get(), this.provideImapGatewayProvider.get());
    }

    private MessageRepository getMessageRepository() {
        // This uses the provider-backed message interactor, unlike the compose presenter, which
        // receives the one from getMessageInteractor2.
        return DomainModule_ProvideMessageRepositoryFactory.proxyProvideMessageRepository(this.domainModule, this.provideReceiveMessageInteractorProvider.get(), this.provideDBFolderRepositoryProvider.get(), this.provideDBAccountRepositoryProvider.get(), this.provideMessageInteractorProvider.get());
    }

}
