package com.bravenix.mail.di;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.activity.AccountsActivity;
import com.bravenix.mail.activity.AccountsActivity_MembersInjector;
import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.activity.AuthorizationActivity_MembersInjector;
import com.bravenix.mail.activity.MainActivity;
import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.accounts.AccountAcComponent;
import com.bravenix.mail.di.auth.AuthActComponent;
import com.bravenix.mail.di.auth.AuthActModule;
import com.bravenix.mail.di.auth.AuthActModule_ProvideParamsReceiverRepositoryFactory;
import com.bravenix.mail.di.main.MainAcComponent;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.fragments.EnterCredFragment;
import com.bravenix.mail.fragments.EnterCredFragment_MembersInjector;
import com.bravenix.mail.fragments.ServerSettingsFragment;
import com.bravenix.mail.fragments.ServerSettingsFragment_MembersInjector;
import com.bravenix.mail.fragments.dialogs.CreateFolderDialog;
import com.bravenix.mail.fragments.dialogs.MoveDialog;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.receiver.DefaultAuthParamsReceiverRepository_Factory;
import com.bravenix.mail.repositories.receiver.IDefaultAuthParamsReceiverRepository;
import com.bravenix.mail.repositories.receiver.IIntentReceiverRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.initializers.MainActivityInitializer;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;
import f.b.i_2;

import javax.inject.Provider;

/**
 * Application-wide component. The three subcomponent implementations below are inner classes, so
 * they read this object's module and provider fields directly. Those fields must all be assigned
 * before any subcomponent accessor or inject method runs, or the accessor will dereference null.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Held so that module methods can be called directly, with no Provider in between. Every call
   * through it runs the module method again rather than reusing an earlier result from here.
   */
  private AppModule appModule;

  /**
   * Used only by internetAvailability(), which calls the module method directly on each request.
   */
  private NetworkStateModule networkStateModule;

  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private Provider<IConnectionRepository> provideConnectionRepositoryProvider;

  private Provider<IAboutContractor.IAboutPresenter> provideAboutPresenterProvider;

  private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;

  private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;

  private Provider<AccountsListContract.AccountsListPresenter> provideAccountsListPresenterProvider;

  private Provider<RxScheduler> provideRx2SchedulerProvider;

  private Provider<INetworkStateGateway> provideNetworkStateReceiverProvider;

  private Provider<IImapMessagesSyncGateway> provideImapMessagesSyncGatewayProvider;

  private Provider<IImapGateway> provideImapGatewayProvider;

  private Provider<ILettersInteractor> provideLettersInteractorProvider;

  private Provider<ISideMenuInteractor> provideSideMenuInteractorProvider;

  private Provider<SyncInteractor> provideSyncInteractorProvider;

  private Provider<IMessageInteractor> provideMessageInteractorProvider;

  private Provider<IPrivateDataStore> providePrivateDataStoreProvider;

  private Provider<SyncSettingsRepository> provideSyncSettingsRepositoryProvider;

  private Provider<ISmartRepository> provideSmartRepositoryProvider;

  private Provider<NotificationChannelsManager> providesNotificationChannelsManagerProvider;

  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

  private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;

  private Provider<ISystemAccountsRepository> provideSystemAccountsRepositoryProvider;

  private Provider<IRemoveAccountInteractor> provideRemoveAccountInteractorProvider;

  private Provider<PSNBackendManagerInteractor> providePBMInteractorProvider;

  private Provider<IResourceInteractor> provideResourceInteractorProvider;

  private Provider<IIntentReceiverRepository> provideIntentReceiverRepositoryProvider;

  /**
   * Holds no fields. Every accessor forwards to the enclosing component, so any sharing of
   * instances between calls comes from the outer providers or getters.
   */
  private final class MainAcComponentImpl implements MainAcComponent {
    @Override
    public GetAvatarFromSourcesInteractor getAvatarInteractor() {
      return DaggerAppComponent.this.getGetAvatarFromSourcesInteractor();
    }

    @Override
    public IFoldersInteractor getFolderInteractor() {
      return DaggerAppComponent.this.getIFoldersInteractor();
    }

    @Override
    public ILettersInteractor getLettersInteractor() {
      return DaggerAppComponent.this.provideLettersInteractorProvider.get();
    }

    @Override
    public SelectionInteractor getSelectionInteractor() {
      return DaggerAppComponent.this.getSelectionInteractor();
    }

    @Override
    public ISideMenuInteractor getSideMenuInteractor() {
      return DaggerAppComponent.this.provideSideMenuInteractorProvider.get();
    }

    @Override
    public ISmartRepository getSmartRepository() {
      return DaggerAppComponent.this.provideSmartRepositoryProvider.get();
    }

    @Override
    public IImapGateway imapGateway() {
      return DaggerAppComponent.this.provideImapGatewayProvider.get();
    }

    @Override
    public IImapMessagesSyncGateway imapMessagesSyncGateway() {
      return DaggerAppComponent.this.provideImapMessagesSyncGatewayProvider.get();
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * The type argument is left as declared by the repository and module. This method only hands
     * back what the module returns.
     */
    @Override
    public InternetAvailabilityRepository<i_2<InternetResult>> internetAvailability() {
      // There is no Provider field for this binding. Each call goes straight to the module, so
      // whether callers share one repository depends entirely on the module method.
      return NetworkStateModule_ProvideInternetAvailabilityFactory
          .proxyProvideInternetAvailability(DaggerAppComponent.this.networkStateModule);
    }

    @Override
    public MainActivityInitializer mainActivityInitializer() {
      // Called on the module each time. Nothing in this class keeps the initializer between calls.
      return AppModule_ProvideMainActivityInitializerFactory
          .proxyProvideMainActivityInitializer(DaggerAppComponent.this.appModule);
    }

    @Override
    public IMessageInteractor messageInteractor() {
      return DaggerAppComponent.this.provideMessageInteractorProvider.get();
    }

    @Override
    public INetworkStateGateway networkStateGateway() {
      return DaggerAppComponent.this.provideNetworkStateReceiverProvider.get();
    }

    @Override
    public IResourceInteractor resourceInteractor() {
      return DaggerAppComponent.this.provideResourceInteractorProvider.get();
    }

    /**
     * Returns the same scheduler provider used by the auth and accounts subcomponents.
     */
    @Override
    public RxScheduler rx2Scheduler() {
      return DaggerAppComponent.this.provideRx2SchedulerProvider.get();
    }

    @Override
    public RxFolderSettingsRepository rxFolderSettingsRepository() {
      // Forwards to the outer getter. AccountAcComponentImpl uses the same getter.
      return DaggerAppComponent.this.getRxFolderSettingsRepository();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      // Same direct module call as in AuthActComponentImpl and ServerSettingsFragment injection.
      // No value is cached in this component.
      return AppModule_ProvideSecuritySettingsProviderFactory
          .proxyProvideSecuritySettingsProvider(DaggerAppComponent.this.appModule);
    }

    @Override
    public SyncContactsInteractor syncContactsInteractor() {
      return DaggerAppComponent.this.getSyncContactsInteractor();
    }

    @Override
    public SyncInteractor syncInteractor() {
      return DaggerAppComponent.this.provideSyncInteractorProvider.get();
    }

    @Override
    public SyncSettingsRepository syncSettingsRepository() {
      return DaggerAppComponent.this.provideSyncSettingsRepositoryProvider.get();
    }

    @Override
    public void inject(MoveDialog moveDialog) {
      injectMoveDialog(moveDialog);
    }

    @Override
    public void inject(CreateFolderDialog createFolderDialog) {
      injectCreateFolderDialog(createFolderDialog);
    }
  }

  /**
   * Unlike the other two subcomponents, this one owns state: its own AuthActModule and the
   * providers for the auth params receiver repository. Everything else is taken from the enclosing
   * component.
   */
  private final class AuthActComponentImpl implements AuthActComponent {
    private DefaultAuthParamsReceiverRepository_Factory defaultAuthParamsReceiverRepositoryProvider;

    private Provider<IDefaultAuthParamsReceiverRepository> provideParamsReceiverRepositoryProvider;

    private AuthActModule authActModule;

    /**
     * Only the enclosing class can construct this. Running initialize() here means the provider
     * fields are set before any accessor or inject method can be called.
     */
    private AuthActComponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // A fresh module is created for every component instance. Two AuthActComponentImpl objects
      // therefore never share the params receiver provider chain.
      this.authActModule = new AuthActModule();
      // The outer provideIntentReceiverRepositoryProvider is read once, here, when the
      // subcomponent is built. It must already be set on the outer component before an
      // AuthActComponentImpl is constructed.
      this.defaultAuthParamsReceiverRepositoryProvider =
          DefaultAuthParamsReceiverRepository_Factory.create(
              DaggerAppComponent.this.provideIntentReceiverRepositoryProvider);
      // This reads defaultAuthParamsReceiverRepositoryProvider as it is at this moment, so the
      // assignment above has to come first. Swapping the two statements would pass null into the
      // factory.
      this.provideParamsReceiverRepositoryProvider =
          dagger.a.a.a(
              AuthActModule_ProvideParamsReceiverRepositoryFactory.create(
                  authActModule, defaultAuthParamsReceiverRepositoryProvider));
    }

    /**
     * Same binding as dbAccountRepository(). Both names exist on the interface and return whatever
     * provideDBAccountRepositoryProvider yields.
     */
    @Override
    public IDBAccountRepository accountRepository() {
      return DaggerAppComponent.this.provideDBAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsGateway analyticsModel() {
      return DaggerAppComponent.this.provideAnalyticsGatewayProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return DaggerAppComponent.this.provideAnalyticsSendUtilsProvider.get();
    }

    @Override
    public AuthManager authManager() {
      return DaggerAppComponent.this.getAuthManager();
    }

    /**
     * Duplicates accountRepository(). If the account repository binding changes, both accessors
     * pick it up from the same provider.
     */
    @Override
    public IDBAccountRepository dbAccountRepository() {
      return DaggerAppComponent.this.provideDBAccountRepositoryProvider.get();
    }

    @Override
    public GoogleSignUpManager googleSignUpManager() {
      // A new module call on every request. This component does not hold on to the sign-up
      // manager.
      return AppModule_ProvideGoogleSignUpManagerFactory
          .proxyProvideGoogleSignUpManager(DaggerAppComponent.this.appModule);
    }

    @Override
    public MailBoxRepository mailBoxRepository() {
      return DaggerAppComponent.this.getMailBoxRepository();
    }

    @Override
    public NewMailBoxFragmentRouter newMailBoxFragmentRouter() {
      // Forwards to the enclosing component's method of the same name.
      return DaggerAppComponent.this.newMailBoxFragmentRouter();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return DaggerAppComponent.this.providePrivateDataStoreProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return DaggerAppComponent.this.provideRx2SchedulerProvider.get();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      // Identical to the MainAcComponentImpl accessor. Both call the module directly on each
      // request.
      return AppModule_ProvideSecuritySettingsProviderFactory
          .proxyProvideSecuritySettingsProvider(DaggerAppComponent.this.appModule);
    }

    @Override
    public void inject(AuthorizationActivity activity) {
      // Delegates to the private helper below, which performs the field assignments.
      injectAuthorizationActivity(activity);
    }

    @Override
    public void inject(ServerSettingsFragment serverSettingsFragment) {
      // Delegates to the private helper below.
      injectServerSettingsFragment(serverSettingsFragment);
    }

    @Override
    public void inject(EnterCredFragment enterCredFragment) {
      // Delegates to the private helper below.
      injectEnterCredFragment(enterCredFragment);
    }

    /**
     * Fills the field declared by the shared activity base (analytics gateway) first, then the
     * AuthorizationActivity fields. The same instance is returned for chaining.
     */
    private AuthorizationActivity injectAuthorizationActivity(AuthorizationActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(
          instance, DaggerAppComponent.this.provideAnalyticsGatewayProvider.get());
      AuthorizationActivity_MembersInjector.injectAuthManager(
          instance, DaggerAppComponent.this.getAuthManager());
      AuthorizationActivity_MembersInjector.injectDbAccountRepository(
          instance, DaggerAppComponent.this.provideDBAccountRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectDbFolderRepository(
          instance, DaggerAppComponent.this.provideDBFolderRepositoryProvider.get());
      // This is the only dependency that comes from this subcomponent's own provider rather than
      // from the enclosing component. Its lifetime follows this AuthActComponentImpl, not the
      // application.
      AuthorizationActivity_MembersInjector.injectAuthParamsReceiverRepository(
          instance, provideParamsReceiverRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectRx2Scheduler(
          instance, DaggerAppComponent.this.provideRx2SchedulerProvider.get());
      AuthorizationActivity_MembersInjector.injectPrivateDataStore(
          instance, DaggerAppComponent.this.providePrivateDataStoreProvider.get());
      AuthorizationActivity_MembersInjector.injectImapMessagesSyncGateway(
          instance, DaggerAppComponent.this.provideImapMessagesSyncGatewayProvider.get());
      AuthorizationActivity_MembersInjector.injectNetworkStateGateway(
          instance, DaggerAppComponent.this.provideNetworkStateReceiverProvider.get());
      AuthorizationActivity_MembersInjector.injectSystemAccountsRepository(
          instance, DaggerAppComponent.this.provideSystemAccountsRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectPsnBackendManagerInteractor(
          instance, DaggerAppComponent.this.providePBMInteractorProvider.get());
      AuthorizationActivity_MembersInjector.injectNotificationChannelsManager(
          instance, DaggerAppComponent.this.providesNotificationChannelsManagerProvider.get());
      // The OkHttp client provider is obtained directly from appModule at injection time. It is
      // not held in a Provider field here.
      AuthorizationActivity_MembersInjector.injectOkHttpClientProvider(
          instance,
          AppModule_ProvideOkHttpClientProviderFactory.proxyProvideOkHttpClientProvider(
              DaggerAppComponent.this.appModule));
      return instance;
    }

    /**
     * The security settings provider is requested from appModule separately for each fragment
     * injected. It is not shared through a field.
     */
    private ServerSettingsFragment injectServerSettingsFragment(ServerSettingsFragment instance) {
      ServerSettingsFragment_MembersInjector.injectAuthManager(
          instance, DaggerAppComponent.this.getAuthManager());
      ServerSettingsFragment_MembersInjector.injectAccountRepository(
          instance, DaggerAppComponent.this.provideDBAccountRepositoryProvider.get());
      ServerSettingsFragment_MembersInjector.injectRx2Scheduler(
          instance, DaggerAppComponent.this.provideRx2SchedulerProvider.get());
      ServerSettingsFragment_MembersInjector.injectPrivateDataStore(
          instance, DaggerAppComponent.this.providePrivateDataStoreProvider.get());
      // A direct module call during injection. Separate fragments each receive the result of their
      // own call.
      ServerSettingsFragment_MembersInjector.injectSecuritySettingsProvider(
          instance,
          AppModule_ProvideSecuritySettingsProviderFactory.proxyProvideSecuritySettingsProvider(
              DaggerAppComponent.this.appModule));
      return instance;
    }

    /**
     * Uses only application-wide dependencies. Nothing from this subcomponent's own providers is
     * injected into the fragment.
     */
    private EnterCredFragment injectEnterCredFragment(EnterCredFragment instance) {
      EnterCredFragment_MembersInjector.injectAnalyticsGateway(
          instance, DaggerAppComponent.this.provideAnalyticsGatewayProvider.get());
      EnterCredFragment_MembersInjector.injectAccountRepository(
          instance, DaggerAppComponent.this.provideDBAccountRepositoryProvider.get());
      EnterCredFragment_MembersInjector.injectPrivateDataStore(
          instance, DaggerAppComponent.this.providePrivateDataStoreProvider.get());
      EnterCredFragment_MembersInjector.injectRx2Scheduler(
          instance, DaggerAppComponent.this.provideRx2SchedulerProvider.get());
      EnterCredFragment_MembersInjector.injectAuthManager(
          instance, DaggerAppComponent.this.getAuthManager());
      return instance;
    }
  }

  /**
   * Stateless, like MainAcComponentImpl. It only forwards to the enclosing component's providers,
   * getters and module.
   */
  private final class AccountAcComponentImpl implements AccountAcComponent {
    @Override
    public AccountsHelper accountHelper() {
      return DaggerAppComponent.this.getAccountsHelper();
    }

    /**
     * Reads the same provider that injectAccountsActivity uses for the activity's account info
     * repository.
     */
    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return DaggerAppComponent.this.currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return DaggerAppComponent.this.provideDBAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return DaggerAppComponent.this.provideAnalyticsSendUtilsProvider.get();
    }

    @Override
    public AuthManager authManager() {
      return DaggerAppComponent.this.getAuthManager();
    }

    @Override
    public IConnectionRepository connectionRepository() {
      return DaggerAppComponent.this.provideConnectionRepositoryProvider.get();
    }

    @Override
    public AccountsListContract.AccountsListPresenter deleteAccountPresenter() {
      // The accessor name differs from the type it returns. It yields the accounts-list presenter
      // binding.
      return DaggerAppComponent.this.provideAccountsListPresenterProvider.get();
    }

    @Override
    public void inject(AccountsActivity accountsActivity) {
      // Delegates to the private helper below.
      injectAccountsActivity(accountsActivity);
    }

    @Override
    public NotificationChannelsManager notificationChannelsManager() {
      return DaggerAppComponent.this.providesNotificationChannelsManagerProvider.get();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return DaggerAppComponent.this.providePrivateDataStoreProvider.get();
    }

    @Override
    public IRemoveAccountInteractor removeAccountInteractor() {
      return DaggerAppComponent.this.provideRemoveAccountInteractorProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return DaggerAppComponent.this.provideRx2SchedulerProvider.get();
    }

    @Override
    public RxFolderSettingsRepository rxFolderSettingsRepository() {
      // Shares the outer getter with MainAcComponentImpl.rxFolderSettingsRepository().
      return DaggerAppComponent.this.getRxFolderSettingsRepository();
    }

    /**
     * The analytics gateway from the shared activity base goes in first, then the AccountsActivity
     * fields. The crypto settings provider, license interactor and crypto resources are each
     * fetched from appModule on every injection.
     */
    private AccountsActivity injectAccountsActivity(AccountsActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(
          instance, DaggerAppComponent.this.provideAnalyticsGatewayProvider.get());
      AccountsActivity_MembersInjector.injectAccountInfoRepository(
          instance, DaggerAppComponent.this.currentMailboxInfoRepositoryProvider.get());
      // A direct module call during injection, with no Provider field behind it.
      AccountsActivity_MembersInjector.injectCryptoSettingsProvider(
          instance,
          AppModule_ProvideCryptoSettingsProviderFactory.proxyProvideCryptoSettingsProvider(
              DaggerAppComponent.this.appModule));
      // Also taken straight from appModule during injection.
      AccountsActivity_MembersInjector.injectInstallLicenseInteractor(
          instance,
          AppModule_ProvideInstallLicenseInteractorFactory.proxyProvideInstallLicenseInteractor(
              DaggerAppComponent.this.appModule));
      // Also taken straight from appModule during injection.
      AccountsActivity_MembersInjector.injectCryptoResources(
          instance,
          AppModule_ProvideCryptoResourcesFactory.proxyProvideCryptoResources(
              DaggerAppComponent.this.appModule));
      AccountsActivity_MembersInjector.injectAboutPresenter(
          instance, DaggerAppComponent.this.provideAboutPresenterProvider.get());
      return instance;
    }
  }
}
