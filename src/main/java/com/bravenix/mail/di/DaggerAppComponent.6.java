package com.bravenix.mail.di;

import android.accounts.AccountManager;
import android.net.ConnectivityManager;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.App;
import com.bravenix.mail.AppLifecycleCallbacks;
import com.bravenix.mail.AppLifecycleCallbacks_MembersInjector;
import com.bravenix.mail.App_MembersInjector;
import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.activity.SecuritySettingsActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.auth.utils.AuthManager_Factory;
import com.bravenix.mail.auth.utils.AuthManager_MembersInjector;
import com.bravenix.mail.compose.model.MessageService;
import com.bravenix.mail.compose.model.MessageService_MembersInjector;
import com.bravenix.mail.compose.model.interactor.RxSendMessageInteractor;
import com.bravenix.mail.compose.view.ComposeFragment;
import com.bravenix.mail.compose.view.ComposeFragment_MembersInjector;
import com.bravenix.mail.data.idle.job.ImapSyncJob;
import com.bravenix.mail.data.idle.job.ImapSyncJob_MembersInjector;
import com.bravenix.mail.data.idle.service.ImapIdleService;
import com.bravenix.mail.data.idle.service.ImapIdleService_MembersInjector;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.domain.accounts.ISystemAccountChangeInteractor;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.MessageFetcher;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.domain.notification.INotificationInteractor;
import com.bravenix.mail.fcm.FCMMessageInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.service.bodies.FetchBodiesService;
import com.bravenix.mail.service.bodies.FetchBodiesService_MembersInjector;
import com.bravenix.mail.service.bodies.FetchMessagesRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.newmail.android.service.SyncContactsService;
import com.bravenix.newmail.android.service.SyncContactsService_MembersInjector;
import com.bravenix.newmail.domain.services.ServicesInteractor;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.presentation.view.common.ProgressDialogFragment;
import com.bravenix.newmail.presentation.view.common.ProgressDialogFragment_MembersInjector;
import com.bravenix.newmail.repositories.files.LogsRepository;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.utils.Crashlytics;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageGateway;
import com.bravenix.remote.runner.Runner;
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor;

import javax.inject.Provider;

/**
 * Dagger component for the mail app. Public accessors either read one of the Provider fields below
 * or call a module method directly. The private inject methods fill the fields of objects built
 * elsewhere, through their MembersInjector classes.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Accessors call get() on these providers each time they are used. Whether a get() returns one
   * shared object or a new one depends on how the provider was built, not on the accessors.
   */
  private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;

  private Provider<AccountsRepository> provideAccountsRepositoryProvider;

  private Provider<MessageGateway> provideMessageGatewayProvider;

  private Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

  private Provider<Crashlytics> provideCrashlyticsProvider;

  private Provider<Analytics> provideAuthAnalyticsProvider;

  private Provider<ServicesInteractor> provideServicesInteractorProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  private Provider<AttachmentsStorageInteractor> provideAttachmentStorageInteractorProvider;

  private Provider<StatusReceiver> provideDownloadProgressStatusProvider;

  private Provider<CredentialRepository> provideCredentialRepositoryProvider;

  private Provider<OnBoarding> provideOnboardingSettingsProvider;

  private Provider<SyncInteractor> provideSyncInteractorProvider;

  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private Provider<DBAttachmentRepository> provideDbAttachmentRepositoryProvider;

  private Provider<IConnectionRepository> provideConnectionRepositoryProvider;

  private Provider<INotificationInteractor> provideNotificationInteractorProvider;

  private Provider<ISystemAccountsRepository> provideSystemAccountsRepositoryProvider;

  private Provider<IPrivateDataStore> providePrivateDataStoreProvider;

  private Provider<ISmtpGateway> provideSmtpGatewayProvider;

  private Provider<AccountManager> AccountManagerProvider;

  private Provider<ConnectivityManager> ConnectivityManagerProvider;

  private Provider<IImapMessagesSyncGateway> provideImapMessagesSyncGatewayProvider;

  private Provider<ISmartRepository> provideSmartRepositoryProvider;

  private Provider<IImapGateway> provideImapGatewayProvider;

  private Provider<IResourceInteractor> provideResourceInteractorProvider;

  private Provider<IMessageInteractor> provideMessageInteractorProvider;

  private Provider<NotificationChannelsManager> providesNotificationChannelsManagerProvider;

  private Provider<FetchMessagesRepository> provideFetchMessagesRepositoryProvider;

  /**
   * Module instances used directly by the accessors that bypass Provider fields, such as
   * getFCMMessageInteractor and getSendOutgoingMessageInteractor.
   */
  private AppModule appModule;

  private DomainModule domainModule;

  private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;

  private Provider<CalendarIntercator> provideCalendarInteractorProvider;

  private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;

  private Provider<IDBContactRepository> provideDBContactRepositoryProvider;

  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

  private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;

  private Provider<FetchInteractor> provideFetchInteractorProvider;

  private Provider<ILettersInteractor> provideLettersInteractorProvider;

  private Provider<LogsRepository> provideLogsRepositoryProvider;

  private Provider<MessageFetcher> provideMessageFetcherProvider;

  private Provider<NotificationNewMessageManager> provideNotificationNewMessageManagerProvider;

  private Provider<PSNBackendManagerInteractor> providePBMInteractorProvider;

  private Provider<RxScheduler> provideRx2SchedulerProvider;

  private Provider<ISystemAccountChangeInteractor> provideSystemAccountChangeInteractorProvider;

  @Override
  public AnalyticsGateway analyticsGateway() {
    return provideAnalyticsGatewayProvider.get();
  }

  @Override
  public AnalyticsSendUtils analyticsSendUtils() {
    return provideAnalyticsSendUtilsProvider.get();
  }

  @Override
  public AccountsRepository getAccountRepository() {
    return provideAccountsRepositoryProvider.get();
  }

  @Override
  public IConnectionRepository getConnectionRepository() {
    return provideConnectionRepositoryProvider.get();
  }

  @Override
  public Analytics authAnalytics() {
    return provideAuthAnalyticsProvider.get();
  }

  @Override
  public AttachmentsStorageInteractor attachmentInteractor() {
    // attachmentInteractor and getAttachmentStorageInteractor both read
    // provideAttachmentStorageInteractorProvider. Rebinding that provider changes what both
    // return.
    return provideAttachmentStorageInteractorProvider.get();
  }

  @Override
  public AttachmentsStorageInteractor getAttachmentStorageInteractor() {
    return provideAttachmentStorageInteractorProvider.get();
  }

  @Override
  public OnBoarding getOnboarding() {
    return provideOnboardingSettingsProvider.get();
  }

  @Override
  public ICurrentMailboxInfoRepository getCurrentMailboxInfoRepository() {
    return currentMailboxInfoRepositoryProvider.get();
  }

  @Override
  public IDBAccountRepository getDBAccountRepository() {
    return provideDBAccountRepositoryProvider.get();
  }

  @Override
  public IDBMessageRepository getDBMessageRepository() {
    return provideDBMessageRepositoryProvider.get();
  }

  @Override
  public IDBFolderRepository getDBFolderRepository() {
    return provideDBFolderRepositoryProvider.get();
  }

  @Override
  public IDBContactRepository getDBContactRepository() {
    return provideDBContactRepositoryProvider.get();
  }

  @Override
  public DBAttachmentRepository getDBAttachmentRepository() {
    return provideDbAttachmentRepositoryProvider.get();
  }

  @Override
  public RxScheduler getRx2Scheduler() {
    return provideRx2SchedulerProvider.get();
  }

  @Override
  public CalendarIntercator calendarInteractor() {
    return provideCalendarInteractorProvider.get();
  }

  @Override
  public IImapMessagesSyncGateway getImapMessagesSyncGateway() {
    return provideImapMessagesSyncGatewayProvider.get();
  }

  @Override
  public ISmartRepository getSmartRepository() {
    return provideSmartRepositoryProvider.get();
  }

  @Override
  public IImapGateway getImapGateway() {
    return provideImapGatewayProvider.get();
  }

  @Override
  public ILettersInteractor getLettersInteractor() {
    return provideLettersInteractorProvider.get();
  }

  @Override
  public IMessageInteractor getMessageInteractor() {
    return provideMessageInteractorProvider.get();
  }

  @Override
  public FCMMessageInteractor getFCMMessageInteractor() {
    // This binding has no Provider field. Every call runs the AppModule method again, with its
    // eleven dependencies read from their providers at call time. A caller that needs one
    // FCMMessageInteractor across calls must keep the returned object itself.
    return AppModule_ProvideFcmMessageInteractorFactory.proxyProvideFcmMessageInteractor(appModule,
        provideMessageFetcherProvider.get(), provideResourceInteractorProvider.get(),
        providePBMInteractorProvider.get(), provideNotificationNewMessageManagerProvider.get(),
        settingsInteractorProvider.get(), provideDBFolderRepositoryProvider.get(),
        provideDBAccountRepositoryProvider.get(), provideImapGatewayProvider.get(),
        provideRx2SchedulerProvider.get(), provideDBMessageRepositoryProvider.get(),
        provideAnalyticsGatewayProvider.get());
  }

  @Override
  public FetchInteractor getFetchInteractor() {
    return provideFetchInteractorProvider.get();
  }

  @Override
  public ContentTypeValidator getContentTypeValidator() {
    // Not cached in a field: each call goes back to AppModule for the validator.
    return AppModule_ProvideContentTypeValidatorFactory.proxyProvideContentTypeValidator(appModule);
  }

  @Override
  public INotificationInteractor getNotificationInteractor() {
    return provideNotificationInteractorProvider.get();
  }

  @Override
  public NotificationNewMessageManager getNotificationNewMessageManager() {
    return provideNotificationNewMessageManagerProvider.get();
  }

  @Override
  public IResourceInteractor getResourceInteractor() {
    return provideResourceInteractorProvider.get();
  }

  @Override
  public StatusReceiver getStatusReceiver() {
    return provideDownloadProgressStatusProvider.get();
  }

  @Override
  public SendOutgoingMessagesInteractor getSendOutgoingMessageInteractor() {
    // The properties repository, session repository and send gateway are taken straight from
    // DomainModule methods on every call, not from Provider fields. So each call assembles the
    // interactor from freshly requested parts.
    return DomainModule_ProvideSendOutgoingMessagesInteractorFactory
        .proxyProvideSendOutgoingMessagesInteractor(domainModule, getSendToMessageMapper(),
            DomainModule_ProvidePropertiesRepositoryFactory
                .proxyProvidePropertiesRepository(domainModule),
            provideCredentialRepositoryProvider.get(),
            DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(domainModule),
            DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule),
            provideMessageGatewayProvider.get(), getOutgoingRepository(),
            getOutgoingAttachmentStorage(), provideAttachmentRepositoryProvider.get());
  }

  @Override
  public Runner getMailRunner() {
    // Each call asks DomainModule for a Runner again. injectApp stores the one returned during its
    // own call, and later callers of getMailRunner are not given that stored object by this
    // method.
    return DomainModule_ProvideMailRunnerFactory.proxyProvideMailRunner(domainModule,
        getQueuesRepository());
  }

  @Override
  public RxSendMessageInteractor getSendMessageInteractor() {
    return DomainModule_ProvideRxSendMessageInteractorFactory
        .proxyProvideRxSendMessageInteractor(domainModule, getSendMessageInteractor2());
  }

  /**
   * App is created outside this component, so only its fields are set here. Every get() and getter
   * below runs during this call, and App keeps what was returned at that moment.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingSupportFragmentInjector(instance,
        getDispatchingAndroidInjectorOfFragment());
    App_MembersInjector.injectDispatchingServiceInjector(instance,
        getDispatchingAndroidInjectorOfService());
    App_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
    App_MembersInjector.injectAuthManager(instance, getAuthManager());
    App_MembersInjector.injectSystemAccountChangeInteractor(instance,
        provideSystemAccountChangeInteractorProvider.get());
    App_MembersInjector.injectAccountInfoRepository(instance,
        currentMailboxInfoRepositoryProvider.get());
    App_MembersInjector.injectImapMessagesSyncGateway(instance,
        provideImapMessagesSyncGatewayProvider.get());
    App_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
    App_MembersInjector.injectLdapSync(instance, getSync());
    App_MembersInjector.injectOutgoingSync(instance, getOutgoingSync());
    App_MembersInjector.injectDbAccountRepository(instance,
        provideDBAccountRepositoryProvider.get());
    App_MembersInjector.injectDbFolderRepository(instance, provideDBFolderRepositoryProvider.get());
    App_MembersInjector.injectCalendarIntercator(instance, provideCalendarInteractorProvider.get());
    App_MembersInjector.injectPrivateDataStore(instance, providePrivateDataStoreProvider.get());
    App_MembersInjector.injectNotificationChannelsManager(instance,
        providesNotificationChannelsManagerProvider.get());
    App_MembersInjector.injectAutoconfigInteractor(instance, getAutoconfigInteractor());
    App_MembersInjector.injectPsnBackendManagerInteractor(instance,
        providePBMInteractorProvider.get());
    App_MembersInjector.injectCrashlytics(instance, provideCrashlyticsProvider.get());
    App_MembersInjector.injectAvatarRepository(instance, getAvatarRepository());
    App_MembersInjector.injectStatusReceiver(instance, provideDownloadProgressStatusProvider.get());
    // The Runner handed to App comes from its own getMailRunner call. It is separate from any
    // Runner obtained by calling getMailRunner later.
    App_MembersInjector.injectRunner(instance, getMailRunner());
    App_MembersInjector.injectSyncContactsInteractor(instance, getSyncContactsInteractor());
    return instance;
  }

  @Override
  public IDBFolderRepository dbFolderRepository() {
    // Reads the same provider as getDBFolderRepository, so the two accessors always resolve to one
    // binding.
    return provideDBFolderRepositoryProvider.get();
  }

  @Override
  public LogsRepository getLogsRepository() {
    return provideLogsRepositoryProvider.get();
  }

  @Override
  public AuthManager getAuthManager() {
    // Nothing here holds on to the AuthManager. Each call builds one through AuthManager_Factory
    // and runs injectAuthManager on it, so two callers get two AuthManager objects. Each one is
    // filled with whatever the providers return at that moment.
    return injectAuthManager(AuthManager_Factory.newAuthManager());
  }

  private AppLifecycleCallbacks injectAppLifecycleCallbacks(AppLifecycleCallbacks instance) {
    AppLifecycleCallbacks_MembersInjector.injectAnalyticsGateway(instance,
        provideAnalyticsGatewayProvider.get());
    return instance;
  }

  /**
   * The dependencies are read from the providers once per injected instance. An AuthManager keeps
   * the references it received even if a provider would later return something else.
   */
  private AuthManager injectAuthManager(AuthManager instance) {
    AuthManager_MembersInjector.injectResourceInteractor(instance,
        provideResourceInteractorProvider.get());
    AuthManager_MembersInjector.injectAccountManager(instance, AccountManagerProvider.get());
    AuthManager_MembersInjector.injectCm(instance, ConnectivityManagerProvider.get());
    AuthManager_MembersInjector.injectSmtpGateway(instance, provideSmtpGatewayProvider.get());
    AuthManager_MembersInjector.injectConnectionRepository(instance,
        provideConnectionRepositoryProvider.get());
    AuthManager_MembersInjector.injectDbAccountRepository(instance,
        provideDBAccountRepositoryProvider.get());
    AuthManager_MembersInjector.injectDbFolderRepository(instance,
        provideDBFolderRepositoryProvider.get());
    AuthManager_MembersInjector.injectPrivateDataStore(instance,
        providePrivateDataStoreProvider.get());
    AuthManager_MembersInjector.injectSystemAccountsRepository(instance,
        provideSystemAccountsRepositoryProvider.get());
    AuthManager_MembersInjector.injectImapMessagesSyncGateway(instance,
        provideImapMessagesSyncGatewayProvider.get());
    AuthManager_MembersInjector.injectNotificationChannelsManager(instance,
        providesNotificationChannelsManagerProvider.get());
    // The TLS-blocked value is requested from AppModule once per injection. An AuthManager keeps
    // the value it was given when injectAuthManager ran.
    AuthManager_MembersInjector.injectTlsConnectionBlocked(instance,
        AppModule_ProvideTLSConnectionBlockedFactory.proxyProvideTLSConnectionBlocked(appModule));
    return instance;
  }

  private ComposeFragment injectComposeFragment(ComposeFragment instance) {
    ComposeFragment_MembersInjector.injectComposePresenter(instance, getIComposePresenter());
    // getMessageIntentTransformer is called separately here and in injectMessageService.
    // ComposeFragment and MessageService only share a transformer if that method returns the same
    // object each time.
    ComposeFragment_MembersInjector.injectTransformer(instance, getMessageIntentTransformer());
    return instance;
  }

  private FetchBodiesService injectFetchBodiesService(FetchBodiesService instance) {
    FetchBodiesService_MembersInjector.injectFetchRepository(instance,
        provideFetchMessagesRepositoryProvider.get());
    return instance;
  }

  /**
   * Every field is set from a provider read at injection time. The system accounts repository
   * comes from getSystemAccountsRepository2(), not from provideSystemAccountsRepositoryProvider.
   */
  private ImapIdleService injectImapIdleService(ImapIdleService instance) {
    ImapIdleService_MembersInjector.injectImapGateway(instance, provideImapGatewayProvider.get());
    ImapIdleService_MembersInjector.injectDbAccountRepository(instance,
        provideDBAccountRepositoryProvider.get());
    ImapIdleService_MembersInjector.injectSyncInteractor(instance,
        provideSyncInteractorProvider.get());
    ImapIdleService_MembersInjector.injectPsnBackendManagerInteractor(instance,
        providePBMInteractorProvider.get());
    ImapIdleService_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
    ImapIdleService_MembersInjector.injectSystemAccountsRepository(instance,
        getSystemAccountsRepository2());
    ImapIdleService_MembersInjector.injectServicesInteractor(instance,
        provideServicesInteractorProvider.get());
    return instance;
  }

  private ImapSyncJob injectImapSyncJob(ImapSyncJob instance) {
    ImapSyncJob_MembersInjector.injectSyncInteractor(instance, provideSyncInteractorProvider.get());
    return instance;
  }

  private MessageService injectMessageService(MessageService instance) {
    MessageService_MembersInjector.injectMessageIntentTransformer(instance,
        getMessageIntentTransformer());
    MessageService_MembersInjector.injectSendMessageWithParentInteractor(instance,
        getRxSendMessageWithParentInteractor());
    MessageService_MembersInjector.injectSendMessageEventReplyInteractor(instance,
        getRxSendMessageEventReplyInteractor());
    // The send interactor comes from getSendMessageInteractor, so each injected MessageService
    // gets a wrapper requested from DomainModule at that moment.
    MessageService_MembersInjector.injectSendMessageInteractor(instance, getSendMessageInteractor());
    MessageService_MembersInjector.injectSaveOutgoingMessageInteractor(instance,
        getSaveOutgoingMessageInteractor());
    // getOutgoingSync is also called by injectApp. The service and App only share it if that
    // method returns the same object each time.
    MessageService_MembersInjector.injectOutgoingSync(instance, getOutgoingSync());
    MessageService_MembersInjector.injectSaveOutgoingWithParentInteractor(instance,
        getSaveOutgoingMessageWithParentInteractor());
    MessageService_MembersInjector.injectRxSendMessageDraftInteractor(instance,
        getRxSendMessageDraftInteractor());
    MessageService_MembersInjector.injectMessageTransportInteractor(instance,
        getMessageTransportInteractor());
    return instance;
  }

  private ProgressDialogFragment injectProgressDialogFragment(ProgressDialogFragment instance) {
    ProgressDialogFragment_MembersInjector.injectProgressPresenter(instance, getProgressPresenter());
    return instance;
  }

  private SecuritySettingsActivity injectSecuritySettingsActivity(
      SecuritySettingsActivity instance) {
    // Only members declared for NcActivity are set through NcActivity_MembersInjector. This
    // activity receives just the analytics gateway from this method.
    NcActivity_MembersInjector.injectAnalyticsGateway(instance,
        provideAnalyticsGatewayProvider.get());
    return instance;
  }

  private SyncContactsService injectSyncContactsService(SyncContactsService instance) {
    // Uses getSyncContactsInteractor, as injectApp does. Each call of this method requests the
    // interactor again.
    SyncContactsService_MembersInjector.injectSyncInteractor(instance, getSyncContactsInteractor());
    return instance;
  }
}
