package com.bravenix.mail.di;
import android.content.Context;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.mail.App;
import com.bravenix.mail.AppLifecycleCallbacks;
import com.bravenix.mail.activity.SecuritySettingsActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.MessageService;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.compose.view.ComposeFragment;
import com.bravenix.mail.data.idle.job.ImapSyncJob;
import com.bravenix.mail.data.idle.service.ImapIdleService;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.accounts.AccountAcComponent;
import com.bravenix.mail.di.accounts.AccountSettingsFrComponent;
import com.bravenix.mail.di.accounts.SecuritySettingsAcComponent;
import com.bravenix.mail.di.auth.AuthActComponent;
import com.bravenix.mail.di.folder_mng.FolderMngActComponent;
import com.bravenix.mail.di.main.ComposeAcComponent;
import com.bravenix.mail.di.main.MainAcComponent;
import com.bravenix.mail.di.main.SearchAcComponent;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.ProvideAttachmentsInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.domain.notification.NotificationInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.repo.entities.store.CustomAccountConnectionProvider;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.notification.NotificationManagerImpl;
import com.bravenix.mail.repositories.structure.StructureRepository;
import com.bravenix.mail.service.bodies.FetchBodiesService;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.utils.rx.RxSchedulerManager;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.mail.viewer.domain.presenter.MailViewerPresenter;
import com.bravenix.mail.viewer.view.MailViewerFragment;
import com.bravenix.mail.viewer.view.MailViewerFragment_MembersInjector;
import com.bravenix.newmail.android.service.NewMessagesActionService;
import com.bravenix.newmail.android.service.NewMessagesActionService_MembersInjector;
import com.bravenix.newmail.android.service.SyncContactsService;
import com.bravenix.newmail.di.module.android.FragmentsModule_ContributeMailViewerFragment;
import com.bravenix.newmail.di.module.android.ServicesModule_ContributeNewMessagesActionService;
import com.bravenix.newmail.di.module.component.MailViewerModule_ProvideCheckSignatureInteractorFactory;
import com.bravenix.newmail.di.module.component.MailViewerModule_ProvideDecryptMessageInteractorFactory;
import com.bravenix.newmail.di.module.component.MailViewerModule_ProvideMailViewerPresenterFactory;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractor;
import com.bravenix.newmail.presentation.view.common.ProgressDialogFragment;
import com.bravenix.remote.repositories.AttachmentRepository;

import dagger.a.d_2;

import javax.inject.Provider;

/**
 * Root component that holds the app-wide provider fields and hands out subcomponents and injected
 * members. Every field below is null until the constructor's two init passes have run, so nothing
 * may read a provider before construction finishes.
 */
public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;
  private Provider<Context> contextProvider;
  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;
  private Provider<IMailBoxController> mailBoxControllerProvider;
  private Provider<IComposeContractor.IAccountComposeInteractor> provideAccountComposeInteractorProvider;
  private Provider<AccountsRepository> provideAccountsRepositoryProvider;
  private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;
  private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;
  private Provider<AttachmentInteractor> provideAttachmentInteractorProvider;
  private Provider<AttachmentRepository> provideAttachmentRepositoryProvider;
  private Provider<AttachmentsStorageInteractor> provideAttachmentStorageInteractorProvider;
  private Provider<ProvideAttachmentsInteractor> provideAttachmentsInteractorProvider;
  private AppModule_ProvideCertificateHolderFactory provideCertificateHolderProvider;
  private AppModule_ProvideCertificateInfoRepositoryFactory provideCertificateInfoRepositoryProvider;
  private AppModule_ProvideCertificateValidatorFactory provideCertificateValidatorProvider;
  private AppModule_ProvideContentTypeValidatorFactory provideContentTypeValidatorProvider;
  private AppModule_ProvideCryptoSettingsProviderFactory provideCryptoSettingsProvider;
  private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;
  private Provider<IDBContactRepository> provideDBContactRepositoryProvider;
  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;
  private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;
  private Provider<DBAttachmentRepository> provideDbAttachmentRepositoryProvider;
  private AppModule_ProvideDecryptInteractorFactory provideDecryptInteractorProvider;
  private Provider<StatusReceiver> provideDownloadProgressStatusProvider;
  private Provider<IImapGateway> provideImapGatewayProvider;
  private Provider<IMessageInteractor> provideMessageInteractorProvider;
  private Provider<MessageTransport> provideMessageTransportProvider;
  private Provider<INetworkStateGateway> provideNetworkStateReceiverProvider;
  private Provider<NotificationActionInteractor> provideNotificationActionInteractorProvider;
  private Provider<RxSchedulerManager> provideOperManagerProvider;
  private Provider<PSNBackendManagerInteractor> providePBMInteractorProvider;
  private Provider<IPrivateDataStore> providePrivateDataStoreProvider;
  private Provider<ProvideMessageIntearctor> provideReceiveMessageInteractorProvider;
  private Provider<IResourceInteractor> provideResourceInteractorProvider;
  private Provider<RxScheduler> provideRx2SchedulerProvider;
  private AppModule_ProvideRxSecuritySettingsRepositoryFactory provideRxSecuritySettingsRepositoryProvider;
  private AppModule_ProvideRxStoreRepositoryFactory provideRxStoreRepositoryProvider;
  private AppModule_ProvideSignInteractorFactory provideSignInteractorProvider;
  private Provider<StorageIntent> provideStorageIntentProvider;
  private Provider<StructureRepository> provideStructureRepositoryProvider;
  private Provider<SyncSettingsRepository> provideSyncSettingsRepositoryProvider;
  private Provider<ISystemAccountsRepository> provideSystemAccountsRepositoryProvider;
  private AppModule_ProvideTrustedStoreRepositoryFactory provideTrustedStoreRepositoryProvider;
  private Provider<IMailViewerContract.IAnalyticsInteractor> provideViwerAnalyticsInteractorProvider;
  private Provider<IMailViewerContract.IMessageInteractor> providerViewerMessageInteractorProvider;

  /**
   * Calls the module method directly on every call, with no provider field in between. Nothing
   * here caches the router. The mailbox repository, scheduler and route factory are also resolved
   * anew on each call.
   */
  @Override
  public NewMailBoxFragmentRouter newMailBoxFragmentRouter() {
    return AppModule_ProvideNewMailBoxFragmentRouterFactory.proxyProvideNewMailBoxFragmentRouter(
        appModule,
        getMailBoxRepository(),
        provideRx2SchedulerProvider.get(),
        getNewMailBoxRouteFactory());
  }

  @Override
  public StructureRepository getStructureRepository() {
    return provideStructureRepositoryProvider.get();
  }

  @Override
  public SyncSettingsRepository getSyncSettingsRepository() {
    return provideSyncSettingsRepositoryProvider.get();
  }

  @Override
  public ISystemAccountsRepository getSystemAccountsRepository() {
    return provideSystemAccountsRepositoryProvider.get();
  }

  /**
   * Each plus method returns a fresh subcomponent on every call. A caller that needs one shared
   * subcomponent must keep the instance it got, because calling again gives a new one.
   */
  @Override
  public AccountAcComponent plusAccountAcComponent() {
    return new AccountAcComponentImpl();
  }

  @Override
  public AccountSettingsFrComponent plusAccountSettingsComponent() {
    return new AccountSettingsFrComponentImpl();
  }

  @Override
  public AuthActComponent plusAuthActComponent() {
    return new AuthActComponentImpl();
  }

  @Override
  public ComposeAcComponent plusComposeAcComponent() {
    return new ComposeAcComponentImpl();
  }

  @Override
  public FolderMngActComponent plusFolderMng() {
    return new FolderMngActComponentImpl();
  }

  @Override
  public MainAcComponent plusMainAcComponent() {
    return new MainAcComponentImpl();
  }

  @Override
  public SearchAcComponent plusSearchAcComponent() {
    return new SearchAcComponentImpl();
  }

  @Override
  public SecuritySettingsAcComponent plusSecuritySettingsAcComponent() {
    return new SecuritySettingsAcComponentImpl();
  }

  /**
   * Like the other plain getters here, this returns whatever the stored provider yields at call
   * time. Whether repeated calls share one instance depends on how that provider was set up during
   * initialization.
   */
  @Override
  public IPrivateDataStore privateDataStore() {
    return providePrivateDataStoreProvider.get();
  }

  @Override
  public PSNBackendManagerInteractor psnBackendManagerInteractor() {
    return providePBMInteractorProvider.get();
  }

  @Override
  public RxScheduler rx2Scheduler() {
    return provideRx2SchedulerProvider.get();
  }

  @Override
  public RxStoreRepository rxStoreRepository() {
    // Goes straight to the module method on each call rather than through
    // provideRxStoreRepositoryProvider. Callers get whatever that method returns each time.
    return AppModule_ProvideRxStoreRepositoryFactory.proxyProvideRxStoreRepository(appModule);
  }

  /**
   * The two passes run in this order and both before any accessor, inject call or subcomponent can
   * be reached. Anything that initialize2 builds from fields set in initialize would capture null
   * if the calls were swapped.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Each inject overload forwards to a private member-injection method. The overload is picked by
   * the argument's static type, so a subclass passed as its parent type gets only the parent's
   * fields.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * No members are set on this type. The call returns without touching the argument.
   */
  @Override
  public void inject(CustomAccountConnectionProvider customAccountConnectionProvider) {}

  @Override
  public void inject(ProgressDialogFragment fragment) {
    injectProgressDialogFragment(fragment);
  }

  @Override
  public void inject(MessageService service) {
    injectMessageService(service);
  }

  @Override
  public void inject(ImapIdleService service) {
    injectImapIdleService(service);
  }

  @Override
  public void inject(SyncContactsService service) {
    injectSyncContactsService(service);
  }

  @Override
  public void inject(ImapSyncJob job) {
    injectImapSyncJob(job);
  }

  @Override
  public void inject(FetchBodiesService service) {
    injectFetchBodiesService(service);
  }

  @Override
  public void inject(SecuritySettingsActivity activity) {
    injectSecuritySettingsActivity(activity);
  }

  @Override
  public void inject(ComposeFragment fragment) {
    injectComposeFragment(fragment);
  }

  @Override
  public void inject(AppLifecycleCallbacks callbacks) {
    injectAppLifecycleCallbacks(callbacks);
  }

  /**
   * Same for this type: the argument is left unchanged.
   */
  @Override
  public void inject(final NotificationInteractor interactor) {
  }

  /**
   * Same for this type: the argument is left unchanged.
   */
  @Override
  public void inject(final NotificationManagerImpl notificationManager) {
  }

  @Override
  public GoogleSignUpManager googleSignUpManager() {
    // Also calls the module method directly, so each call re-runs it.
    return AppModule_ProvideGoogleSignUpManagerFactory.proxyProvideGoogleSignUpManager(appModule);
  }

  private final class NewMessagesActionServiceSubcomponentBuilder
      extends ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder {
    private NewMessagesActionService seedInstance;

    @Override
    public ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent build() {
      // Guards against building without a target. seedInstance must be called first, or build
      // fails with an IllegalStateException naming the service class.
      if (seedInstance == null) {
        throw new IllegalStateException(NewMessagesActionService.class.getCanonicalName() + " must be set");
      }
      // Nothing from this builder is copied into the subcomponent. The constructor ignores it and
      // injection reads only outer-component providers.
      return new NewMessagesActionServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewMessagesActionService instance) {
      d_2.a(instance);
      this.seedInstance = instance;
    }
  }

  private final class NewMessagesActionServiceSubcomponentImpl
      implements ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent {
    /**
     * Sets only the action interactor. It is fetched on each inject call, not once when the
     * subcomponent is built.
     */
    private NewMessagesActionService injectNewMessagesActionService(
        NewMessagesActionService instance) {
      NewMessagesActionService_MembersInjector.injectActionInteractor(
          instance, provideNotificationActionInteractorProvider.get());
      return instance;
    }

    private NewMessagesActionServiceSubcomponentImpl(
        NewMessagesActionServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(NewMessagesActionService service) {
      injectNewMessagesActionService(service);
    }
  }

  /**
   * Per-fragment subcomponent. Its three provider fields are set once in the constructor and read
   * on every inject call.
   */
  private final class MailViewerFragmentSubcomponentImpl
      implements FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent {
    private MailViewerModule_ProvideDecryptMessageInteractorFactory provideDecryptMessageInteractorProvider;

    private MailViewerModule_ProvideCheckSignatureInteractorFactory provideCheckSignatureInteractorProvider;

    private Provider<MailViewerPresenter> provideMailViewerPresenterProvider;

    /**
     * Every value is fetched from its provider at injection time. The order of these calls only
     * matters if a provider has side effects.
     */
    private MailViewerFragment injectMailViewerFragment(MailViewerFragment instance) {
      // The same provider fills two fields, here and for injectCurrentMailboxInfoRepository,
      // through two separate get() calls. The fields share one instance only if that provider
      // returns the same object each time.
      MailViewerFragment_MembersInjector.injectAccountInfoRepository(
          instance, currentMailboxInfoRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectImapGateway(
          instance, provideImapGatewayProvider.get());
      MailViewerFragment_MembersInjector.injectRxSchedulerManager(
          instance, provideOperManagerProvider.get());
      MailViewerFragment_MembersInjector.injectDownloadStatusReceiver(
          instance, provideDownloadProgressStatusProvider.get());
      MailViewerFragment_MembersInjector.injectCurrentMailboxInfoRepository(
          instance, currentMailboxInfoRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectAnalyticsGateway(
          instance, provideAnalyticsGatewayProvider.get());
      MailViewerFragment_MembersInjector.injectAnalyticsSendUtils(
          instance, provideAnalyticsSendUtilsProvider.get());
      MailViewerFragment_MembersInjector.injectProvideAttachmentsInteractor(
          instance, provideAttachmentsInteractorProvider.get());
      MailViewerFragment_MembersInjector.injectAccountRepository(
          instance, provideDBAccountRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbFolderRepository(
          instance, provideDBFolderRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbMessageRepository(
          instance, provideDBMessageRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbContactRepository(
          instance, provideDBContactRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectResourceInteractor(
          instance, provideResourceInteractorProvider.get());
      MailViewerFragment_MembersInjector.injectRx2Scheduler(
          instance, provideRx2SchedulerProvider.get());
      MailViewerFragment_MembersInjector.injectTransformer(
          instance, getMessageIntentTransformer());
      MailViewerFragment_MembersInjector.injectMessageInteractor(
          instance, provideMessageInteractorProvider.get());
      // Paired with injectDbAttachmentRepository below, which uses the same provider through a
      // second get() call. Sharing an instance depends on that provider, as above.
      MailViewerFragment_MembersInjector.injectAttachmentRepository(
          instance, provideDbAttachmentRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectAccountsRepository(
          instance, provideAccountsRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectMailViewerPresenter(
          instance, provideMailViewerPresenterProvider.get());
      // Not taken from provideContentTypeValidatorProvider. The module method is called directly
      // on each injection, so every fragment gets whatever that call returns.
      MailViewerFragment_MembersInjector.injectContentTypeValidator(
          instance, AppModule_ProvideContentTypeValidatorFactory.proxyProvideContentTypeValidator(
              appModule));
      MailViewerFragment_MembersInjector.injectDbAttachmentRepository(
          instance, provideDbAttachmentRepositoryProvider.get());
      return instance;
    }

    private MailViewerFragmentSubcomponentImpl(MailViewerFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Each create call captures the outer component's provider fields as they are at this moment.
     * The outer constructor must therefore have completed, and later changes to those fields are
     * not seen by the factories built here.
     */
    private void initialize(final MailViewerFragmentSubcomponentBuilder builder) {
      this.provideDecryptMessageInteractorProvider =
          MailViewerModule_ProvideDecryptMessageInteractorFactory.create(
              builder.mailViewerModule,
              provideDecryptInteractorProvider,
              provideAttachmentRepositoryProvider,
              provideDBFolderRepositoryProvider,
              provideDBMessageRepositoryProvider,
              contextProvider,
              provideAttachmentStorageInteractorProvider,
              provideRxStoreRepositoryProvider,
              provideCryptoSettingsProvider,
              provideCertificateInfoRepositoryProvider,
              provideDBAccountRepositoryProvider,
              provideCertificateValidatorProvider);
      this.provideCheckSignatureInteractorProvider =
          MailViewerModule_ProvideCheckSignatureInteractorFactory.create(
              builder.mailViewerModule,
              provideDBFolderRepositoryProvider,
              provideAttachmentRepositoryProvider,
              provideDBAccountRepositoryProvider,
              mailBoxControllerProvider,
              provideSignInteractorProvider,
              provideCertificateValidatorProvider,
              provideTrustedStoreRepositoryProvider,
              provideRxSecuritySettingsRepositoryProvider,
              provideCertificateHolderProvider);
      // Built last because it takes the two factories created just above as arguments. Moving this
      // before them would pass null into the presenter factory. Unlike those two, this factory is
      // wrapped before being stored.
      this.provideMailViewerPresenterProvider =
          dagger.a.a.a(
              MailViewerModule_ProvideMailViewerPresenterFactory.create(
                  builder.mailViewerModule,
                  providerViewerMessageInteractorProvider,
                  provideViwerAnalyticsInteractorProvider,
                  provideDBMessageRepositoryProvider,
                  provideAttachmentInteractorProvider,
                  provideRx2SchedulerProvider,
                  provideAccountComposeInteractorProvider,
                  provideReceiveMessageInteractorProvider,
                  provideNetworkStateReceiverProvider,
                  provideDBFolderRepositoryProvider,
                  provideMessageTransportProvider,
                  provideDecryptMessageInteractorProvider,
                  provideCheckSignatureInteractorProvider,
                  provideStorageIntentProvider,
                  provideContentTypeValidatorProvider));
    }

    @Override
    public void inject(MailViewerFragment fragment) {
      injectMailViewerFragment(fragment);
    }
  }
}
