package com.bravenix.mail.di;

import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.AccountsTypeProvider;
import com.bravenix.calendar.api.CalendarAndroidRepository;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.calendar.api.DatabaseRepository;
import com.bravenix.calendar.api.RemoteRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.calendar.remote.connection.Client;
import com.bravenix.calendar.remote.discover.Lookup;
import com.bravenix.calendar.remote.discover.wellknown.WellKnown;
import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.cloudoffice.storage.domain.AttachmentContent;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerGateway;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerServiceProvider;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.contacts.model.net.ILDAPService;
import com.bravenix.mail.contacts.model.net.LDAPConnector;
import com.bravenix.mail.contacts.model.repo.contacts.CacheContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LdapContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LocalContactSuggestionRepository;
import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.database.crypt.cryptographer.IDataCryptographer;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.auth.AutoconfigModule;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.domain.accounts.ISystemAccountChangeInteractor;
import com.bravenix.mail.domain.folders.FoldersInteractor_Factory;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.MessageFetcher;
import com.bravenix.mail.domain.message.MessageInteractor_Factory;
import com.bravenix.mail.domain.message.ProvideAttachmentsInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.domain.message.interactor.DisabledFetchRepository;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.domain.notification.INotificationInteractor;
import com.bravenix.mail.domain.notification.NotificationInteractor_Factory;
import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.presenters.IMainPresenter;
import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.presenters.account.AccountsListPresenter_Factory;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.controller.ImapController_Factory;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.repo.entities.store.StoreFactory;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.ConnectionRepository_Factory;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.notification.NotificationManager;
import com.bravenix.mail.repositories.notification.NotificationManagerImpl_Factory;
import com.bravenix.mail.repositories.receiver.IIntentReceiverRepository;
import com.bravenix.mail.repositories.receiver.IntentReceiverRepository_Factory;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.repositories.structure.StructureRepository;
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor;
import com.bravenix.mail.service.bodies.FetchMessagesRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.utils.rx.RxSchedulerManager;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.newmail.di.module.android.FragmentsModule_ContributeMailViewerFragment;
import com.bravenix.newmail.di.module.android.ServicesModule_ContributeNewMessagesActionService;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideMessageIntentTransformerFactory;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideGetAvatarFromSourcesInteractorFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule;
import com.bravenix.newmail.di.module.component.LettersModule;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideFolderInteractorFactory;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractorImpl_Factory;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractor;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractorImpl_Factory;
import com.bravenix.newmail.domain.services.ServicesInteractor;
import com.bravenix.newmail.domain.sync.SyncFolderModule;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.domain.sync.SyncMessageModule;
import com.bravenix.newmail.domain.sync.SyncableFoldersRepository;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenterImpl_Factory;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenterImpl_Factory;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenter;
import com.bravenix.newmail.repositories.files.LogsRepository;
import com.bravenix.newmail.repositories.messages.SelectionRepository;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManagerImpl_Factory;
import com.bravenix.newmail.repositories.notification.group.NotificationGroupManager;
import com.bravenix.newmail.repositories.system.ResourceRepository;
import com.bravenix.newmail.utils.Crashlytics;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageGateway;

import f.b.c0;

import javax.inject.Provider;

/**
 * Holds the provider, factory and module fields that the component uses to wire
 * the application's dependencies together.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * None of these fields is final or set where it is declared, so each one is null until assigned.
   * Calling get() through a field that has not been assigned yet throws a NullPointerException.
   */
  private Provider<AccountManager> AccountManagerProvider;

  /**
   * Each module instance is kept next to the factories that come from it. A field typed with a
   * concrete factory class, such as AccountModule_ProvideAccountHelperFactory, cannot be given a
   * different Provider implementation. Only fields declared as Provider can.
   */
  private AccountModule accountModule;

  private AccountsListPresenter_Factory accountsListPresenterProvider;

  private AppModule appModule;

  private AttachmentModule attachmentModule;

  private AutoconfigModule autoconfigModule;

  private ConnectionRepository_Factory connectionRepositoryProvider;

  private Provider<ConnectivityManager> ConnectivityManagerProvider;

  private Provider<Context> contextProvider;

  private CreateFolderPresenterImpl_Factory createFolderPresenterImplProvider;

  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private DomainModule domainModule;

  private DownloadAttachmentInteractorImpl_Factory downloadAttachmentInteractorImplProvider;

  private FoldersInteractor_Factory foldersInteractorProvider;

  private ImapController_Factory imapControllerProvider;

  private IntentReceiverRepository_Factory intentReceiverRepositoryProvider;

  private InteractorsModule interactorsModule;

  private LettersModule lettersModule;

  private Provider<IMailBoxController> mailBoxControllerProvider;

  /**
   * This yields a subcomponent Builder, not the subcomponent, so the caller still has to build it
   * before it can inject anything.
   */
  private Provider<FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder> mailViewerFragmentSubcomponentBuilderProvider;

  private MessageInteractor_Factory messageInteractorProvider;

  private MoveFolderPresenterImpl_Factory moveFolderPresenterImplProvider;

  private NetworkStateModule networkStateModule;

  /**
   * This also yields a Builder rather than the built subcomponent, the same as the viewer fragment
   * field above.
   */
  private Provider<ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder>
      newMessagesActionServiceSubcomponentBuilderProvider;

  private NotificationActionInteractorImpl_Factory notificationActionInteractorImplProvider;

  private NotificationInteractor_Factory notificationInteractorProvider;

  private NotificationManagerImpl_Factory notificationManagerImplProvider;

  private NotificationNewMessageManagerImpl_Factory notificationNewMessageManagerImplProvider;

  private Provider<IAboutContractor.IAboutPresenter> provideAboutPresenterProvider;

  private Provider<IComposeContractor.IAccountComposeInteractor> provideAccountComposeInteractorProvider;

  private AccountModule_ProvideAccountHelperFactory provideAccountHelperProvider;

  private Provider<IAccountInteractor> provideAccountInteractorProvider;

  private Provider<AccountsListContract.AccountsListPresenter> provideAccountsListPresenterProvider;

  private Provider<AccountsRepository> provideAccountsRepositoryProvider;

  private Provider<AccountsTypeProvider> provideAccountsTypeProvider;

  private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;

  private Provider<AnalyticsInteractor> provideAnalyticsInteractorProvider;

  private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;

  private Provider<AttachmentContent> provideAttachmentContentProvider;

  private Provider<AttachmentInteractor> provideAttachmentInteractorProvider;

  private Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

  private Provider<AttachmentsStorageInteractor> provideAttachmentStorageInteractorProvider;

  private Provider<ProvideAttachmentsInteractor> provideAttachmentsInteractorProvider;

  private Provider<Analytics> provideAuthAnalyticsProvider;

  private AccountModule_ProvideAvatarRepositoryFactory provideAvatarRepositoryProvider;

  private Provider<CacheContactSuggestionRepository> provideCacheContactSuggestionRepositoryProvider;

  private Provider<CalendarAndroidRepository> provideCalendarAndroidRepositoryProvider;

  private Provider<CalendarIntercator> provideCalendarInteractorProvider;

  private AppModule_ProvideCertificateHolderFactory provideCertificateHolderProvider;

  private AppModule_ProvideCertificateInfoRepositoryFactory provideCertificateInfoRepositoryProvider;

  private AppModule_ProvideCertificateValidatorFactory provideCertificateValidatorProvider;

  private Provider<Client> provideClientProvider;

  private Provider<IComposeContractor.IMessageDBRepository> provideComposeDbMessageRepositoryProvider;

  private Provider<IConnectionRepository> provideConnectionRepositoryProvider;

  private AccountModule_ProvideContactStoreFactory provideContactStoreProvider;

  /**
   * Despite the name, this holds the contact suggestion interactor. The next field differs by one
   * letter and holds the LDAP repository, so go by the declared type when wiring either one.
   */
  private Provider<IContactSuggestionInteractor> provideContactSuggestionRepositoryProvider;

  /**
   * This holds the LDAP-backed suggestion repository. The local and cache repositories have their
   * own fields, so each source can be wired separately.
   */
  private Provider<LdapContactSuggestionRepository> provideContanctSuggestionRepositoryProvider;

  private AppModule_ProvideContentTypeValidatorFactory provideContentTypeValidatorProvider;

  private Provider<Crashlytics> provideCrashlyticsProvider;

  private Provider<CreateFolderPresenter> provideCreateFolderPresenterProvider;

  private Provider<CredentialRepository> provideCredentialRepositoryProvider;

  private AppModule_ProvideCryptoSettingsProviderFactory provideCryptoSettingsProvider;

  private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;

  private Provider<IDBContactRepository> provideDBContactRepositoryProvider;

  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

  private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;

  private Provider<IDataCryptographer> provideDataCryptographerProvider;

  private Provider<DatabaseRepository> provideDatabaseRepositoryProvider;

  private Provider<DBAttachmentRepository> provideDbAttachmentRepositoryProvider;

  private AppModule_ProvideDecryptInteractorFactory provideDecryptInteractorProvider;

  private Provider<DisabledFetchRepository> provideDisabledFetchRepositoryProvider;

  private Provider<DownloadAttachmentInteractor> provideDownloadAttachmentInteractorProvider;

  private Provider<StatusReceiver> provideDownloadProgressStatusProvider;

  private Provider<DraftInteractor> provideDraftInteractorProvider;

  private Provider<Feedback> provideFeedbackProvider;

  private Provider<FetchInteractor> provideFetchInteractorProvider;

  private Provider<FetchMessagesRepository> provideFetchMessagesRepositoryProvider;

  private Provider<IComposeContractor.IFillComposeInteractor> provideFillComposeInteractorProvider;

  private LettersModule_ProvideFolderInteractorFactory provideFolderInteractorProvider;

  private SyncModule_ProvideGetAvatarFromSourcesInteractorFactory provideGetAvatarFromSourcesInteractorProvider;

  private AccountModule_ProvideGetContactInteractorFactory provideGetContactInteractorProvider;

  private Provider<IImapGateway> provideImapGatewayProvider;

  private Provider<IImapMessagesSyncGateway> provideImapMessagesSyncGatewayProvider;

  private Provider<IIntentReceiverRepository> provideIntentReceiverRepositoryProvider;

  /**
   * This shares its element type with provideUiSchedulerProvider. The two differ only by field, so
   * swapping them still compiles and only shows up at run time as work on the wrong scheduler.
   */
  private Provider<c0> provideIoSchedulerProvider;

  private AccountModule_ProvideLdapConnectionRepositoryFactory provideLdapConnectionRepositoryProvider;

  private Provider<LDAPConnector> provideLdapConnectorProvider;

  private AccountModule_ProvideLdapProtocolFactory provideLdapProtocolProvider;

  private Provider<ILDAPService> provideLdapServiceProvider;

  private Provider<ILettersInteractor> provideLettersInteractorProvider;

  private Provider<IComposeContractor.ILoadMessageComposeInteractor> provideLoadMessageComposeInteractorProvider;

  private Provider<LocalContactSuggestionRepository> provideLocalContactSuggestionRepositoryProvider;

  /**
   * This has the same type as provideRemoteSearchMessagesInteractorProvider. Local and remote
   * search are told apart only by which field is used, so swapping them compiles without any
   * error.
   */
  private Provider<SearchMessagesInteractor> provideLocalSearchMessagesInteractorProvider;

  private Provider<LogsRepository> provideLogsRepositoryProvider;

  private Provider<Lookup> provideLookupProvider;

  private Provider<MailDatabase> provideMailDatabaseProvider;

  private Provider<IComposeContractor.IMainComposeInteractor> provideMainComposeInteractorProvider;

  private Provider<IMainPresenter> provideMainPresenterProvider;

  private Provider<MessageFetcher> provideMessageFetcherProvider;

  private Provider<MessageGateway> provideMessageGatewayProvider;

  private InteractorsModule_ProvideMessageIntentTransformerFactory provideMessageIntentTransformerProvider;

  /**
   * This is the domain IMessageInteractor. The viewer's IMessageInteractor is a different type
   * held in providerViewerMessageInteractorProvider, and one cannot be passed where the other is
   * expected.
   */
  private Provider<IMessageInteractor> provideMessageInteractorProvider;

  private Provider<MessageTransport> provideMessageTransportProvider;

  private Provider<MoveFolderPresenter> provideMoveFolderPresenterProvider;

  private Provider<INetworkStateGateway> provideNetworkStateReceiverProvider;

  private Provider<NotificationActionInteractor> provideNotificationActionInteractorProvider;

  private Provider<NotificationGroupManager> provideNotificationGroupManagerProvider;

  private Provider<INotificationInteractor> provideNotificationInteractorProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<NotificationNewMessageManager> provideNotificationNewMessageManagerProvider;

  private AppModule_ProvideOkHttpClientProviderFactory provideOkHttpClientProvider;

  private Provider<OnBoarding> provideOnboardingSettingsProvider;

  /**
   * The name does not follow the type here: this field holds an RxSchedulerManager. The
   * RxScheduler instance sits in provideRx2SchedulerProvider.
   */
  private Provider<RxSchedulerManager> provideOperManagerProvider;

  private Provider<PSNBackendManagerGateway> providePBMGatewayProvider;

  private Provider<PSNBackendManagerInteractor> providePBMInteractorProvider;

  private Provider<IPrivateDataStore> providePrivateDataStoreProvider;

  private Provider<PSNBackendManagerServiceProvider> providePsnBackendServiceProvider;

  private Provider<ProvideMessageIntearctor> provideReceiveMessageInteractorProvider;

  private Provider<RemoteRepository> provideRemoteRepositoryProvider;

  /**
   * This is the remote counterpart of provideLocalSearchMessagesInteractorProvider, and both are
   * typed SearchMessagesInteractor.
   */
  private Provider<SearchMessagesInteractor> provideRemoteSearchMessagesInteractorProvider;

  private Provider<IRemoveAccountInteractor> provideRemoveAccountInteractorProvider;

  private Provider<RenameFolderPresenter> provideRenameFolderPresenterProvider;

  private Provider<IResourceInteractor> provideResourceInteractorProvider;

  private Provider<ResourceRepository> provideResourceRepositoryProvider;

  private Provider<RxScheduler> provideRx2SchedulerProvider;

  private AppModule_ProvideRxSecuritySettingsRepositoryFactory provideRxSecuritySettingsRepositoryProvider;

  private AppModule_ProvideRxStoreRepositoryFactory provideRxStoreRepositoryProvider;

  private AppModule_ProvideSecuritySettingsRepositoryFactory provideSecuritySettingsRepositoryProvider;

  private Provider<SelectionRepository> provideSelectionRepositoryProvider;

  private Provider<ServicesInteractor> provideServicesInteractorProvider;

  private Provider<ISideMenuInteractor> provideSideMenuInteractorProvider;

  private AppModule_ProvideSignInteractorFactory provideSignInteractorProvider;

  private Provider<IComposeContractor.ISignatureComposeInteractor> provideSignatureComposeInteractorProvider;

  private Provider<ISmartRepository> provideSmartRepositoryProvider;

  private Provider<ISmtpGateway> provideSmtpGatewayProvider;

  private Provider<StorageIntent> provideStorageIntentProvider;

  private Provider<StoreFactory> provideStoreFactoryProvider;

  private Provider<StructureRepository> provideStructureRepositoryProvider;

  private Provider<SyncFolderModule> provideSyncFolderModuleProvider;

  private Provider<SyncInteractor> provideSyncInteractorProvider;

  private Provider<SyncMessageModule> provideSyncMessageModuleProvider;

  private Provider<SyncSettingsRepository> provideSyncSettingsRepositoryProvider;

  private Provider<SyncableFoldersRepository> provideSyncableFoldersRepositoryProvider;

  private Provider<ISystemAccountChangeInteractor> provideSystemAccountChangeInteractorProvider;

  private Provider<ISystemAccountsRepository> provideSystemAccountsRepositoryProvider;

  private AppModule_ProvideTLSConnectionBlockedFactory provideTLSConnectionBlockedProvider;

  private AppModule_ProvideTrustedStoreRepositoryFactory provideTrustedStoreRepositoryProvider;

  /**
   * This is the counterpart of provideIoSchedulerProvider and has the same type, so it must not be
   * used to stand in for that field.
   */
  private Provider<c0> provideUiSchedulerProvider;

  /**
   * This is the viewer's analytics interactor, which is not the compose AnalyticsInteractor held
   * in provideAnalyticsInteractorProvider. Each screen gets its own type.
   */
  private Provider<IMailViewerContract.IAnalyticsInteractor> provideViwerAnalyticsInteractorProvider;

  private Provider<WellKnown> provideWellKnownProvider;

  /**
   * Unlike the other fields, this name starts with "provider". It holds
   * IMailViewerContract.IMessageInteractor, not the domain IMessageInteractor.
   */
  private Provider<IMailViewerContract.IMessageInteractor> providerViewerMessageInteractorProvider;
}
