package com.bravenix.mail.di;

import android.accounts.AccountManager;
import android.content.Context;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.AccountsTypeProvider;
import com.bravenix.calendar.api.CalendarAndroidRepository;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.calendar.api.DatabaseRepository;
import com.bravenix.calendar.remote.connection.Client;
import com.bravenix.calendar.remote.discover.Lookup;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.cloudoffice.storage.domain.AttachmentContent;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.database.crypt.cryptographer.IDataCryptographer;
import com.bravenix.mail.di.auth.AutoconfigModule;
import com.bravenix.mail.di.rx.Rx2JavaModule_ProvideRx2SchedulerFactory;
import com.bravenix.mail.domain.accounts.RemoveAccountInteractor_Factory;
import com.bravenix.mail.domain.accounts.SystemAccountChangeInteractor_Factory;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.MessageFetcher;
import com.bravenix.mail.domain.message.MessageInteractor_Factory;
import com.bravenix.mail.domain.message.interactor.DisabledFetchRepository;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.controller.ImapController_Factory;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.ConnectionRepository_Factory;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.SmartRepository_Factory;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.newmail.di.module.android.FragmentsModule_ContributeMailViewerFragment;
import com.bravenix.newmail.di.module.android.ServicesModule_ContributeNewMessagesActionService;
import com.bravenix.newmail.di.module.common.DBModule_ProvideDbAttachmentRepositoryFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideFetchInteractorFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideSyncInteractorFactory;
import com.bravenix.newmail.di.module.common.RepositoriesModule_ProvideNotificationGroupManagerFactory;
import com.bravenix.newmail.di.module.common.RepositoriesModule_ProvideNotificationNewMessageManagerFactory;
import com.bravenix.newmail.di.module.common.RepositoriesModule_ProvideResourceRepositoryFactory;
import com.bravenix.newmail.di.module.common.SettingsModule_SettingsInteractorFactory;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideGetAvatarFromSourcesInteractorFactory;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideSyncFolderModuleFactory;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideSyncMessageModuleFactory;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideSyncableFoldersRepositoryFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideAttachmentContentFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideAttachmentRepositoryFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideAttachmentStorageInteractorFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideDownloadAttachmentInteractorFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideStorageIntentFactory;
import com.bravenix.newmail.di.module.component.LettersModule;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractorImpl_Factory;
import com.bravenix.newmail.domain.settings.SettingsInteractorImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncFolderModuleImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncInteractorImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncMessageModuleImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncableFoldersRepositoryImpl_Factory;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManagerImpl_Factory;
import com.bravenix.newmail.repositories.notification.group.NotificationGroupManager;
import com.bravenix.newmail.repositories.system.ResourceRepositoryImpl_Factory;
import com.bravenix.newmail.utils.Crashlytics;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageGateway;

import javax.inject.Provider;

/**
 * Application-level component. It keeps the module instances taken from its Builder and one
 * provider per binding, and initialize sets all of them. Some providers are passed through
 * dagger.a.a.a and some are kept as bare factories. Keep each binding's current form when editing,
 * because the two are not interchangeable here.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The module fields stay null until initialize copies them from the Builder, part-way through
     * its body. Anything reading them has to run after initialize.
     */
    private AppModule appModule;

    private AutoconfigModule autoconfigModule;

    private NetworkStateModule networkStateModule;

    private AccountModule accountModule;

    private DomainModule domainModule;

    private AttachmentModule attachmentModule;

    private InteractorsModule interactorsModule;

    private LettersModule lettersModule;

    /**
     * Provider fields are assigned only inside initialize. Each one is handed by reference into
     * the factories created after it.
     */
    private Provider<Context> contextProvider;

    private Provider<AccountManager> AccountManagerProvider;

    private Provider<OnBoarding> provideOnboardingSettingsProvider;

    private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;

    private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

    private Provider<IImapMessagesSyncGateway> provideImapMessagesSyncGatewayProvider;

    private Provider<FetchInteractor> provideFetchInteractorProvider;

    private Provider<IDBContactRepository> provideDBContactRepositoryProvider;

    private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;

    private Provider<IConnectionRepository> provideConnectionRepositoryProvider;

    private Provider<DBAttachmentRepository> provideDbAttachmentRepositoryProvider;

    /**
     * Both subcomponent builder providers are anonymous classes that return a new builder on every
     * get(). No two calls share a builder.
     */
    private Provider<ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder> newMessagesActionServiceSubcomponentBuilderProvider;

    private Provider<FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder> mailViewerFragmentSubcomponentBuilderProvider;

    /**
     * These are stored as concrete factory types, not as Provider. They are never passed through
     * dagger.a.a.a and are handed as-is to the factories that consume them.
     */
    private AccountModule_ProvideAccountHelperFactory provideAccountHelperProvider;

    private Provider<CredentialRepository> provideCredentialRepositoryProvider;

    private Provider<MessageGateway> provideMessageGatewayProvider;

    private Provider<IImapGateway> provideImapGatewayProvider;

    private AccountModule_ProvideLdapProtocolFactory provideLdapProtocolProvider;

    private AccountModule_ProvideAvatarRepositoryFactory provideAvatarRepositoryProvider;

    private AccountModule_ProvideLdapConnectionRepositoryFactory provideLdapConnectionRepositoryProvider;

    private AccountModule_ProvideContactStoreFactory provideContactStoreProvider;

    private AccountModule_ProvideGetContactInteractorFactory provideGetContactInteractorProvider;

    private SyncModule_ProvideGetAvatarFromSourcesInteractorFactory provideGetAvatarFromSourcesInteractorProvider;

    private Provider<DatabaseRepository> provideDatabaseRepositoryProvider;

    private ImapController_Factory imapControllerProvider;

    private Provider<IMailBoxController> mailBoxControllerProvider;

    private DownloadAttachmentInteractorImpl_Factory downloadAttachmentInteractorImplProvider;

    private Provider<DownloadAttachmentInteractor> provideDownloadAttachmentInteractorProvider;

    private Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

    private Provider<IMessageInteractor> provideMessageInteractorProvider;

    private Provider<AttachmentInteractor> provideAttachmentInteractorProvider;

    private MessageInteractor_Factory messageInteractorProvider;

    private NotificationNewMessageManagerImpl_Factory notificationNewMessageManagerImplProvider;

    private ConnectionRepository_Factory connectionRepositoryProvider;

    private Provider<IComposeContractor.IAccountComposeInteractor> provideAccountComposeInteractorProvider;

    private Provider<AccountsRepository> provideAccountsRepositoryProvider;

    private Provider<AccountsTypeProvider> provideAccountsTypeProvider;

    private Provider<AttachmentContent> provideAttachmentContentProvider;

    private Provider<AttachmentsStorageInteractor> provideAttachmentStorageInteractorProvider;

    private Provider<CalendarAndroidRepository> provideCalendarAndroidRepositoryProvider;

    private Provider<CalendarIntercator> provideCalendarInteractorProvider;

    private Provider<Client> provideClientProvider;

    private Provider<IComposeContractor.IMessageDBRepository> provideComposeDbMessageRepositoryProvider;

    private AppModule_ProvideContentTypeValidatorFactory provideContentTypeValidatorProvider;

    private Provider<Crashlytics> provideCrashlyticsProvider;

    private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;

    private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

    private Provider<IDataCryptographer> provideDataCryptographerProvider;

    private Provider<DisabledFetchRepository> provideDisabledFetchRepositoryProvider;

    private Provider<StatusReceiver> provideDownloadProgressStatusProvider;

    private Provider<Lookup> provideLookupProvider;

    private Provider<MailDatabase> provideMailDatabaseProvider;

    private Provider<MessageFetcher> provideMessageFetcherProvider;

    private Provider<INetworkStateGateway> provideNetworkStateReceiverProvider;

    private Provider<NotificationGroupManager> provideNotificationGroupManagerProvider;

    /**
     * The order of assignments here is a dependency order. Each create call receives the current
     * value of the provider fields it is passed. Moving an assignment above the one that sets a
     * field it uses would hand that factory null. Before reordering, check every argument of the
     * moved line and every later line that reads the moved field.
     */
    private void initialize(final Builder builder) {
        // The context provider goes first because most factories below take it, including the mail
        // database, account manager, cryptographer and network state bindings.
        this.contextProvider = dagger.a.a.a(AppModule_ContextFactory.create(builder.appModule));
        // This one database provider is shared by the folder, account, contact, message and
        // attachment DB repositories. All of them read from the same provider object.
        this.provideMailDatabaseProvider =
                dagger.a.a.a(
                        MailDatabaseModule_ProvideMailDatabaseFactory.create(
                                builder.mailDatabaseModule, contextProvider));
        this.provideResourceInteractorProvider =
                dagger.a.a.a(
                        ResourceModule_ProvideResourceInteractorFactory.create(
                                builder.resourceModule, contextProvider));
        // The smart repository factory is left bare. Its only consumer is the DatabaseModule
        // binding on the next line, and other code reaches it through
        // provideSmartRepositoryProvider.
        this.smartRepositoryProvider = SmartRepository_Factory.create(provideResourceInteractorProvider);
        this.provideSmartRepositoryProvider =
                dagger.a.a.a(
                        DatabaseModule_ProvideSmartRepositoryFactory.create(
                                builder.databaseModule, smartRepositoryProvider));
        // The folder repository needs the database, smart repository and resource interactor
        // providers. All three are assigned above it.
        this.provideDBFolderRepositoryProvider =
                dagger.a.a.a(
                        DatabaseModule_ProvideDBFolderRepositoryFactory.create(
                                builder.databaseModule,
                                provideMailDatabaseProvider,
                                provideSmartRepositoryProvider,
                                provideResourceInteractorProvider));
        this.provideRx2SchedulerProvider =
                dagger.a.a.a(Rx2JavaModule_ProvideRx2SchedulerFactory.create(builder.rx2JavaModule));
        // This is not passed through dagger.a.a.a. Every get() builds a fresh
        // MailViewerFragmentSubcomponentBuilder.
        this.mailViewerFragmentSubcomponentBuilderProvider =
                new Provider<FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder get() {
                        return new MailViewerFragmentSubcomponentBuilder();
                    }
                };
        // This follows the same pattern as the viewer builder: a new
        // NewMessagesActionServiceSubcomponentBuilder on each get().
        this.newMessagesActionServiceSubcomponentBuilderProvider =
                new Provider<ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder>() {
                    @Override
                    public ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder get() {
                        return new NewMessagesActionServiceSubcomponentBuilder();
                    }
                };
        this.provideOnboardingSettingsProvider =
                dagger.a.a.a(AppModule_ProvideOnboardingSettingsFactory.create(builder.appModule));
        this.provideAnalyticsGatewayProvider =
                dagger.a.a.a(
                        AppModule_ProvideAnalyticsGatewayFactory.create(
                                builder.appModule,
                                provideOnboardingSettingsProvider,
                                contextProvider));
        // The account manager has to exist before the system accounts repository factory below is
        // created.
        this.AccountManagerProvider =
                dagger.a.a.a(
                        AccountModule_AccountManagerFactory.create(
                                builder.accountModule, contextProvider));
        // The bare impl factory is consumed only by the AccountModule binding on the next line.
        this.systemAccountsRepositoryProvider =
                SystemAccountsRepository_Factory.create(contextProvider, AccountManagerProvider);
        this.provideSystemAccountsRepositoryProvider =
                dagger.a.a.a(
                        AccountModule_ProvideSystemAccountsRepositoryFactory.create(
                                builder.accountModule, systemAccountsRepositoryProvider));
        // The DB account repository feeds more factories than any other provider here. Keep it
        // above every line that passes provideDBAccountRepositoryProvider.
        this.provideDBAccountRepositoryProvider =
                dagger.a.a.a(
                        DatabaseModule_ProvideDBAccountRepositoryFactory.create(
                                builder.databaseModule,
                                provideMailDatabaseProvider,
                                provideSmartRepositoryProvider));
        this.provideDataCryptographerProvider =
                dagger.a.a.a(
                        CryptographerModule_ProvideDataCryptographerFactory.create(
                                builder.cryptographerModule, contextProvider));
        // The private data store needs both the cryptographer (274) and the system accounts
        // repository (264). Both must stay above it.
        this.providePrivateDataStoreProvider =
                dagger.a.a.a(
                        CryptographerModule_ProvidePrivateDataStoreFactory.create(
                                builder.cryptographerModule,
                                provideDataCryptographerProvider,
                                provideSystemAccountsRepositoryProvider));
        // The notification channels manager takes the DB account repository. Its provider is
        // reused by the store factory, the remove-account interactor and the settings interactor.
        this.providesNotificationChannelsManagerProvider =
                dagger.a.a.a(
                        NotificationModule_ProvidesNotificationChannelsManagerFactory.create(
                                builder.notificationModule,
                                contextProvider,
                                provideDBAccountRepositoryProvider));
        // The TLS provider is left bare. This same object is passed to the store factory, the SMTP
        // gateway and the LDAP connection repository.
        this.provideTLSConnectionBlockedProvider = AppModule_ProvideTLSConnectionBlockedFactory.create(builder.appModule);
        // The store factory uses four providers assigned earlier: the DB account repository, the
        // private data store, the channels manager and the TLS provider.
        this.provideStoreFactoryProvider =
                dagger.a.a.a(
                        ImapModule_ProvideStoreFactoryFactory.create(
                                builder.imapModule,
                                provideDBAccountRepositoryProvider,
                                providePrivateDataStoreProvider,
                                providesNotificationChannelsManagerProvider,
                                provideTLSConnectionBlockedProvider));
        // The connection repository impl is reachable only through the ImapModule binding on the
        // next line.
        this.connectionRepositoryProvider = ConnectionRepository_Factory.create(provideStoreFactoryProvider);
        this.provideConnectionRepositoryProvider =
                dagger.a.a.a(
                        ImapModule_ProvideConnectionRepositoryFactory.create(
                                builder.imapModule, connectionRepositoryProvider));
        this.removeAccountInteractorProvider =
                RemoveAccountInteractor_Factory.create(
                        provideDBAccountRepositoryProvider,
                        provideSystemAccountsRepositoryProvider,
                        provideConnectionRepositoryProvider,
                        providesNotificationChannelsManagerProvider);
        this.provideRemoveAccountInteractorProvider =
                dagger.a.a.a(
                        AccountModule_ProvideRemoveAccountInteractorFactory.create(
                                builder.accountModule, removeAccountInteractorProvider));
        // The system account change interactor takes the remove-account interactor built at 310.
        this.systemAccountChangeInteractorProvider =
                SystemAccountChangeInteractor_Factory.create(
                        provideSystemAccountsRepositoryProvider,
                        provideDBAccountRepositoryProvider,
                        provideRemoveAccountInteractorProvider);
        this.provideSystemAccountChangeInteractorProvider =
                dagger.a.a.a(
                        AccountModule_ProvideSystemAccountChangeInteractorFactory.create(
                                builder.accountModule, systemAccountChangeInteractorProvider));
        // Current mailbox info needs the folder repository (227) and the Rx2 scheduler (234), as
        // well as the account and smart repositories.
        this.currentMailboxInfoRepositoryProvider =
                dagger.a.a.a(
                        AccountModule_CurrentMailboxInfoRepositoryFactory.create(
                                builder.accountModule,
                                provideSmartRepositoryProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideResourceInteractorProvider,
                                provideRx2SchedulerProvider));
        this.provideNetworkStateReceiverProvider =
                dagger.a.a.a(
                        NetworkStateModule_ProvideNetworkStateReceiverFactory.create(
                                builder.networkStateModule, contextProvider));
        this.provideImapMessagesSyncGatewayProvider =
                dagger.a.a.a(
                        ImapModule_ProvideImapMessagesSyncGatewayFactory.create(
                                builder.imapModule,
                                contextProvider,
                                provideNetworkStateReceiverProvider,
                                provideRx2SchedulerProvider));
        // These module copies are kept on the component. They do not feed any factory in this
        // method.
        this.accountModule = builder.accountModule;
        this.domainModule = builder.domainModule;
        // The client, lookup and well-known providers are independent of one another. All three
        // must precede the remote repository at 348.
        this.provideClientProvider = dagger.a.a.a(CalendarModule_ProvideClientFactory.create(builder.calendarModule));
        this.provideLookupProvider = dagger.a.a.a(CalendarModule_ProvideLookupFactory.create(builder.calendarModule));
        this.provideWellKnownProvider = dagger.a.a.a(CalendarModule_ProvideWellKnownFactory.create(builder.calendarModule));
        this.provideRemoteRepositoryProvider =
                dagger.a.a.a(
                        CalendarModule_ProvideRemoteRepositoryFactory.create(
                                builder.calendarModule,
                                provideClientProvider,
                                provideLookupProvider,
                                provideWellKnownProvider));
        this.provideAccountsTypeProvider =
                dagger.a.a.a(
                        CalendarModule_ProvideAccountsTypeProviderFactory.create(
                                builder.calendarModule, contextProvider));
        // The calendar accounts repository takes the private data store from 278 as well as the
        // accounts type provider at 355.
        this.provideAccountsRepositoryProvider =
                dagger.a.a.a(
                        CalendarModule_ProvideAccountsRepositoryFactory.create(
                                builder.calendarModule,
                                provideAccountsTypeProvider,
                                contextProvider,
                                providePrivateDataStoreProvider));
        this.provideCalendarAndroidRepositoryProvider =
                dagger.a.a.a(
                        CalendarModule_ProvideCalendarAndroidRepositoryFactory.create(
                                builder.calendarModule,
                                provideAccountsRepositoryProvider,
                                contextProvider));
        // This DatabaseRepository comes from CalendarModule and takes only the context. It does
        // not use the mail database provider.
        this.provideDatabaseRepositoryProvider =
                dagger.a.a.a(CalendarModule_ProvideDatabaseRepositoryFactory.create(builder.calendarModule, contextProvider));
        this.provideSyncSettingsRepositoryProvider =
                dagger.a.a.a(
                        CalendarModule_ProvideSyncSettingsRepositoryFactory.create(
                                builder.calendarModule, contextProvider));
        // The calendar interactor takes six providers. The last of these, analytics, was built at
        // 252, and the rest come from the calendar lines just above.
        this.provideCalendarInteractorProvider =
                dagger.a.a.a(
                        CalendarModule_ProvideCalendarInteractorFactory.create(
                                builder.calendarModule,
                                provideRemoteRepositoryProvider,
                                provideCalendarAndroidRepositoryProvider,
                                provideDatabaseRepositoryProvider,
                                provideAccountsRepositoryProvider,
                                provideSyncSettingsRepositoryProvider,
                                provideAnalyticsGatewayProvider));
        this.autoconfigModule = builder.autoconfigModule;
        this.appModule = builder.appModule;
        // The OkHttp provider is left bare. It feeds the chain of PSN backend service, then PBM
        // gateway, then PBM interactor, in that order.
        this.provideOkHttpClientProvider = AppModule_ProvideOkHttpClientProviderFactory.create(builder.appModule);
        this.providePsnBackendServiceProvider =
                dagger.a.a.a(
                        AppModule_ProvidePsnBackendServiceProviderFactory.create(
                                builder.appModule, provideOkHttpClientProvider));
        this.providePBMGatewayProvider =
                dagger.a.a.a(
                        AppModule_ProvidePBMGatewayFactory.create(
                                builder.appModule, providePsnBackendServiceProvider));
        // The PBM interactor also needs the resource interactor, the DB account repository, the
        // private data store and analytics, so it sits well below those lines.
        this.providePBMInteractorProvider =
                dagger.a.a.a(
                        AppModule_ProvidePBMInteractorFactory.create(
                                builder.appModule,
                                providePBMGatewayProvider,
                                provideResourceInteractorProvider,
                                provideDBAccountRepositoryProvider,
                                providePrivateDataStoreProvider,
                                provideAnalyticsGatewayProvider));
        this.provideCrashlyticsProvider =
                dagger.a.a.a(
                        AppModule_ProvideCrashlyticsFactory.create(
                                builder.appModule, provideResourceInteractorProvider));
        this.provideDownloadProgressStatusProvider =
                dagger.a.a.a(AppModule_ProvideDownloadProgressStatusFactory.create(builder.appModule, contextProvider));
        this.provideDBContactRepositoryProvider =
                dagger.a.a.a(
                        DatabaseModule_ProvideDBContactRepositoryFactory.create(
                                builder.databaseModule, provideMailDatabaseProvider));
        this.attachmentModule = builder.attachmentModule;
        this.provideDbAttachmentRepositoryProvider =
                dagger.a.a.a(
                        DBModule_ProvideDbAttachmentRepositoryFactory.create(
                                builder.dBModule, provideMailDatabaseProvider));
        // The disabled-fetch repository must come before the fetch interactor. That interactor is
        // then passed to both the IMAP controller and the attachment content binding.
        this.provideDisabledFetchRepositoryProvider =
                dagger.a.a.a(DatabaseModule_ProvideDisabledFetchRepositoryFactory.create(builder.databaseModule));
        this.provideFetchInteractorProvider =
                dagger.a.a.a(
                        InteractorsModule_ProvideFetchInteractorFactory.create(
                                builder.interactorsModule, provideDisabledFetchRepositoryProvider));
        this.provideDBMessageRepositoryProvider =
                dagger.a.a.a(
                        DatabaseModule_ProvideDBMessageRepositoryFactory.create(
                                builder.databaseModule,
                                provideSmartRepositoryProvider,
                                provideMailDatabaseProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider));
        // The content type validator is left bare and is passed only into ImapController_Factory.
        this.provideContentTypeValidatorProvider = AppModule_ProvideContentTypeValidatorFactory.create(builder.appModule);
        // The IMAP controller takes ten providers. The last two are set at 425 and 437, so it
        // cannot move above them.
        this.imapControllerProvider =
                ImapController_Factory.create(
                        contextProvider,
                        provideDBAccountRepositoryProvider,
                        provideDBFolderRepositoryProvider,
                        provideDBContactRepositoryProvider,
                        provideConnectionRepositoryProvider,
                        provideDbAttachmentRepositoryProvider,
                        provideDBMessageRepositoryProvider,
                        provideImapMessagesSyncGatewayProvider,
                        provideContentTypeValidatorProvider,
                        provideFetchInteractorProvider);
        // Both the mailbox controller and the IMAP gateway after it must follow the controller
        // factory. Many later bindings take either the mailbox controller or the gateway.
        this.mailBoxControllerProvider =
                dagger.a.a.a(ImapModule_MailBoxControllerFactory.create(builder.imapModule, imapControllerProvider));
        this.provideImapGatewayProvider =
                dagger.a.a.a(
                        ImapModule_ProvideImapGatewayFactory.create(
                                builder.imapModule,
                                provideSmartRepositoryProvider,
                                mailBoxControllerProvider));
        this.provideAttachmentContentProvider =
                dagger.a.a.a(
                        AttachmentModule_ProvideAttachmentContentFactory.create(
                                builder.attachmentModule,
                                provideDbAttachmentRepositoryProvider,
                                provideFetchInteractorProvider,
                                provideDBMessageRepositoryProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideImapGatewayProvider));
        this.provideStorageIntentProvider =
                dagger.a.a.a(AttachmentModule_ProvideStorageIntentFactory.create(builder.attachmentModule));
        // The storage interactor needs attachment content (458) and the storage intent (468). The
        // download interactor and the attachment interactor both take it.
        this.provideAttachmentStorageInteractorProvider =
                dagger.a.a.a(
                        AttachmentModule_ProvideAttachmentStorageInteractorFactory.create(
                                builder.attachmentModule,
                                contextProvider,
                                provideAttachmentContentProvider,
                                provideStorageIntentProvider));
        // The download interactor impl is bare and reachable only through the AttachmentModule
        // binding at 480.
        this.downloadAttachmentInteractorImplProvider =
                DownloadAttachmentInteractorImpl_Factory.create(
                        provideDbAttachmentRepositoryProvider, provideAttachmentStorageInteractorProvider);
        this.provideDownloadAttachmentInteractorProvider =
                dagger.a.a.a(
                        AttachmentModule_ProvideDownloadAttachmentInteractorFactory.create(
                                builder.attachmentModule, downloadAttachmentInteractorImplProvider));
        this.interactorsModule = builder.interactorsModule;
        this.provideCredentialRepositoryProvider =
                dagger.a.a.a(
                        AccountModule_ProvideCredentialRepositoryFactory.create(
                                builder.accountModule,
                                providePrivateDataStoreProvider,
                                provideDBAccountRepositoryProvider));
        // The message gateway shares the mailbox controller provider with the IMAP gateway and the
        // attachment bindings.
        this.provideMessageGatewayProvider =
                dagger.a.a.a(
                        ImapModule_ProvideMessageGatewayFactory.create(
                                builder.imapModule,
                                provideDBAccountRepositoryProvider,
                                mailBoxControllerProvider));
        this.provideMessageFetcherProvider =
                dagger.a.a.a(AppModule_ProvideMessageFetcherFactory.create(builder.appModule, contextProvider));
        // The receive-message interactor takes the message fetcher from 497 and the IMAP gateway
        // from 452.
        this.provideReceiveMessageInteractorProvider =
                dagger.a.a.a(
                        DomainModule_ProvideReceiveMessageInteractorFactory.create(
                                builder.domainModule,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideDBMessageRepositoryProvider,
                                provideMessageFetcherProvider,
                                provideImapGatewayProvider));
        // The message interactor impl is bare and exposed only through the DomainModule binding
        // below it.
        this.messageInteractorProvider =
                MessageInteractor_Factory.create(
                        provideDBMessageRepositoryProvider, provideImapGatewayProvider);
        this.provideMessageInteractorProvider =
                dagger.a.a.a(
                        DomainModule_ProvideMessageInteractorFactory.create(
                                builder.domainModule, messageInteractorProvider));
        // The attachment interactor takes eight providers, including the storage interactor and
        // the mailbox controller. It must be built before the attachment repository at 527, which
        // takes it.
        this.provideAttachmentInteractorProvider =
                dagger.a.a.a(
                        DomainModule_ProvideAttachmentInteractorFactory.create(
                                builder.domainModule,
                                provideDbAttachmentRepositoryProvider,
                                provideDBMessageRepositoryProvider,
                                provideImapGatewayProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                contextProvider,
                                provideAttachmentStorageInteractorProvider,
                                mailBoxControllerProvider));
        this.provideAttachmentRepositoryProvider =
                dagger.a.a.a(
                        AttachmentModule_ProvideAttachmentRepositoryFactory.create(
                                builder.attachmentModule,
                                provideDbAttachmentRepositoryProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBMessageRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideAttachmentInteractorProvider,
                                provideAttachmentStorageInteractorProvider,
                                mailBoxControllerProvider));
        // The SMTP gateway receives the same private data store and TLS provider objects as the
        // IMAP store factory.
        this.provideSmtpGatewayProvider =
                dagger.a.a.a(
                        ImapModule_ProvideSmtpGatewayFactory.create(
                                builder.imapModule,
                                providePrivateDataStoreProvider,
                                provideTLSConnectionBlockedProvider));
        // The notification group manager and the resource repository both feed the new-message
        // manager at 553. Keep them above it.
        this.provideNotificationGroupManagerProvider =
                dagger.a.a.a(
                        RepositoriesModule_ProvideNotificationGroupManagerFactory.create(
                                builder.repositoriesModule, contextProvider));
        this.resourceRepositoryImplProvider = ResourceRepositoryImpl_Factory.create(contextProvider);
        this.provideResourceRepositoryProvider =
                dagger.a.a.a(
                        RepositoriesModule_ProvideResourceRepositoryFactory.create(
                                builder.repositoriesModule, resourceRepositoryImplProvider));
        this.notificationNewMessageManagerImplProvider =
                NotificationNewMessageManagerImpl_Factory.create(
                        contextProvider,
                        provideNotificationGroupManagerProvider,
                        provideResourceRepositoryProvider,
                        provideDBMessageRepositoryProvider,
                        provideDBFolderRepositoryProvider,
                        provideDBAccountRepositoryProvider,
                        provideRx2SchedulerProvider);
        this.provideNotificationNewMessageManagerProvider =
                dagger.a.a.a(
                        RepositoriesModule_ProvideNotificationNewMessageManagerFactory.create(
                                builder.repositoriesModule, notificationNewMessageManagerImplProvider));
        // The avatar, LDAP, account helper, contact store and get-contact factories are all bare.
        // Only the get-avatar interactor from this chain reaches sync, through the sync message
        // module at 592.
        this.provideAvatarRepositoryProvider = AccountModule_ProvideAvatarRepositoryFactory.create(builder.accountModule, contextProvider);
        this.provideLdapProtocolProvider = AccountModule_ProvideLdapProtocolFactory.create(builder.accountModule);
        // The account helper is also passed to the settings interactor at 616, so it must stay
        // above that line.
        this.provideAccountHelperProvider =
                AccountModule_ProvideAccountHelperFactory.create(
                        builder.accountModule,
                        provideDBAccountRepositoryProvider,
                        currentMailboxInfoRepositoryProvider,
                        provideSmartRepositoryProvider);
        // The LDAP connection repository takes the account helper, so it follows 568.
        this.provideLdapConnectionRepositoryProvider =
                AccountModule_ProvideLdapConnectionRepositoryFactory.create(
                        builder.accountModule,
                        provideAccountHelperProvider,
                        providePrivateDataStoreProvider,
                        provideTLSConnectionBlockedProvider);
        this.provideContactStoreProvider =
                AccountModule_ProvideContactStoreFactory.create(
                        builder.accountModule, provideLdapProtocolProvider, provideLdapConnectionRepositoryProvider);
        this.provideGetContactInteractorProvider =
                AccountModule_ProvideGetContactInteractorFactory.create(
                        builder.accountModule, provideAvatarRepositoryProvider, provideContactStoreProvider);
        this.provideGetAvatarFromSourcesInteractorProvider =
                SyncModule_ProvideGetAvatarFromSourcesInteractorFactory.create(
                        builder.syncModule,
                        provideDBFolderRepositoryProvider,
                        provideDBAccountRepositoryProvider,
                        provideGetContactInteractorProvider);
        this.syncMessageModuleImplProvider =
                SyncMessageModuleImpl_Factory.create(
                        provideImapGatewayProvider,
                        provideGetAvatarFromSourcesInteractorProvider,
                        provideAnalyticsGatewayProvider);
        this.provideSyncMessageModuleProvider =
                dagger.a.a.a(
                        SyncModule_ProvideSyncMessageModuleFactory.create(
                                builder.syncModule, syncMessageModuleImplProvider));
        this.syncFolderModuleImplProvider =
                SyncFolderModuleImpl_Factory.create(
                        provideDBAccountRepositoryProvider,
                        provideImapGatewayProvider,
                        provideSmartRepositoryProvider);
        this.provideSyncFolderModuleProvider =
                dagger.a.a.a(
                        SyncModule_ProvideSyncFolderModuleFactory.create(
                                builder.syncModule, syncFolderModuleImplProvider));
        this.syncableFoldersRepositoryImplProvider =
                SyncableFoldersRepositoryImpl_Factory.create(provideDBFolderRepositoryProvider);
        this.provideSyncableFoldersRepositoryProvider =
                dagger.a.a.a(
                        SyncModule_ProvideSyncableFoldersRepositoryFactory.create(
                                builder.syncModule, syncableFoldersRepositoryImplProvider));
        this.settingsInteractorImplProvider =
                SettingsInteractorImpl_Factory.create(
                        provideAccountHelperProvider,
                        provideDBAccountRepositoryProvider,
                        providesNotificationChannelsManagerProvider);
        this.settingsInteractorProvider =
                dagger.a.a.a(
                        SettingsModule_SettingsInteractorFactory.create(
                                builder.settingsModule, settingsInteractorImplProvider));
        // The sync interactor takes ten providers, among them the settings interactor (621) and
        // the new-message manager (562). That is why it is built near the end.
        this.syncInteractorImplProvider =
                SyncInteractorImpl_Factory.create(
                        provideNotificationNewMessageManagerProvider,
                        provideSyncMessageModuleProvider,
                        provideSyncFolderModuleProvider,
                        currentMailboxInfoRepositoryProvider,
                        provideSyncableFoldersRepositoryProvider,
                        provideDBAccountRepositoryProvider,
                        provideDBFolderRepositoryProvider,
                        provideSmartRepositoryProvider,
                        settingsInteractorProvider,
                        provideRx2SchedulerProvider);
        this.provideSyncInteractorProvider =
                dagger.a.a.a(
                        InteractorsModule_ProvideSyncInteractorFactory.create(
                                builder.interactorsModule, syncInteractorImplProvider));
        this.provideServicesInteractorProvider =
                dagger.a.a.a(AppModule_ProvideServicesInteractorFactory.create(builder.appModule, contextProvider));
        this.lettersModule = builder.lettersModule;
        // The compose account interactor depends on current mailbox info and the DB account,
        // folder and message repositories, all of which are set earlier.
        this.provideAccountComposeInteractorProvider =
                dagger.a.a.a(
                        AccountModule_ProvideAccountComposeInteractorFactory.create(
                                builder.accountModule,
                                currentMailboxInfoRepositoryProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideDBMessageRepositoryProvider));
        // The compose DB message repository is built from the general DB message repository at
        // 429.
        this.provideComposeDbMessageRepositoryProvider =
                dagger.a.a.a(
                        DatabaseModule_ProvideComposeDbMessageRepositoryFactory.create(
                                builder.databaseModule, provideDBMessageRepositoryProvider));
    }
}
