package com.bravenix.mail.di;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.activity.MainActivity;
import com.bravenix.mail.activity.MainActivity_MembersInjector;
import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.activity.SecuritySettingsActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.compose.activity.view.ComposeActivity;
import com.bravenix.mail.compose.activity.view.ComposeActivity_MembersInjector;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.accounts.AccountSettingsFrComponent;
import com.bravenix.mail.di.accounts.SecuritySettingsAcComponent;
import com.bravenix.mail.di.main.ComposeAcComponent;
import com.bravenix.mail.di.main.MainAcComponent;
import com.bravenix.mail.di.main.SearchAcComponent;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.notification.INotificationInteractor;
import com.bravenix.mail.fragments.AccountSettingsActivity;
import com.bravenix.mail.fragments.AccountSettingsActivity_MembersInjector;
import com.bravenix.mail.fragments.dialogs.CreateFolderDialog;
import com.bravenix.mail.fragments.dialogs.CreateFolderDialog_MembersInjector;
import com.bravenix.mail.fragments.dialogs.MoveDialog;
import com.bravenix.mail.fragments.dialogs.MoveDialog_MembersInjector;
import com.bravenix.mail.model.message.MessageFactory;
import com.bravenix.mail.presenters.IMainPresenter;
import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.presenters.account.CertificateListPresenter;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.search.activity.view.SearchActivity;
import com.bravenix.mail.search.activity.view.SearchActivity_MembersInjector;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenter;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.view.MailViewerFragment;
import com.bravenix.newmail.debug.activities.DebuggedActivity_MembersInjector;
import com.bravenix.newmail.di.module.android.FragmentsModule_ContributeMailViewerFragment;
import com.bravenix.newmail.di.module.component.MailViewerModule;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenter;
import com.bravenix.newmail.repositories.files.LogsRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.utils.Crashlytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component that holds the application modules and the providers every nested component draws
 * from. The nested components are inner, non-static classes, so they read these outer fields
 * whenever their methods run and keep no copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Only the security-settings and debug-interactor accessors read this module, and they call into
   * it on each request instead of going through a provider.
   */
  private AppModule appModule;

  /**
   * None of these provider fields is final. A nested component method that runs while the provider
   * it uses is still null throws NullPointerException.
   */
  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  /**
   * Only messageFactory() reads this module, and it asks for a MessageFactory on every call.
   */
  private DomainModule domainModule;

  private Provider<AccountsRepository> provideAccountsRepositoryProvider;

  private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;

  private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;

  private Provider<Crashlytics> provideCrashlyticsProvider;

  private Provider<CreateFolderPresenter> provideCreateFolderPresenterProvider;

  private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;

  private Provider<IDBContactRepository> provideDBContactRepositoryProvider;

  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

  private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;

  private Provider<Feedback> provideFeedbackProvider;

  private Provider<IImapGateway> provideImapGatewayProvider;

  private Provider<ILettersInteractor> provideLettersInteractorProvider;

  private Provider<LogsRepository> provideLogsRepositoryProvider;

  private Provider<IMainPresenter> provideMainPresenterProvider;

  private Provider<MoveFolderPresenter> provideMoveFolderPresenterProvider;

  private Provider<INotificationInteractor> provideNotificationInteractorProvider;

  private Provider<OnBoarding> provideOnboardingSettingsProvider;

  private Provider<IPrivateDataStore> providePrivateDataStoreProvider;

  private Provider<IRemoveAccountInteractor> provideRemoveAccountInteractorProvider;

  private Provider<IResourceInteractor> provideResourceInteractorProvider;

  private Provider<RxScheduler> provideRx2SchedulerProvider;

  private Provider<ISmartRepository> provideSmartRepositoryProvider;

  private Provider<SyncInteractor> provideSyncInteractorProvider;

  private Provider<NotificationChannelsManager> providesNotificationChannelsManagerProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Per-fragment component for MailViewerFragment, created only through its builder so the seeded
   * fragment is checked before construction.
   */
  private final class MailViewerFragmentSubcomponentImpl
      implements FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent {
    private MailViewerFragmentSubcomponentImpl(
        MailViewerFragmentSubcomponentBuilder builder) {
      // Setup reads the builder's module and seed, and build() has already made sure both are
      // non-null.
      initialize(builder);
    }

    @Override
    public void inject(MailViewerFragment mailViewerFragment) {
      injectMailViewerFragment(mailViewerFragment);
    }
  }

  private final class MailViewerFragmentSubcomponentBuilder
      extends FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder {
    private MailViewerModule mailViewerModule;

    private MailViewerFragment seedInstance;

    /**
     * This call is required, because build() rejects a builder on which it was never made.
     */
    @Override
    public void seedInstance(MailViewerFragment instance) {
      // A null fragment fails here with NullPointerException. It cannot reach build(), where a
      // null seed only means the builder was never seeded.
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }

    @Override
    public FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent build() {
      // The module falls back to a default instance; the fragment itself must be seeded.
      if (mailViewerModule == null) {
        this.mailViewerModule = new MailViewerModule();
      }
      // The message reads, for example, "com.bravenix.mail.viewer.view.MailViewerFragment must
      // be set".
      if (seedInstance == null) {
        throw new IllegalStateException(MailViewerFragment.class.getCanonicalName() + " must be set");
      }
      return new MailViewerFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Security-settings component. Its inject sets only the base-activity analytics gateway, and the
   * presenters are reached through the accessors, each of which delegates to the root's getter on
   * every call.
   */
  private final class SecuritySettingsAcComponentImpl implements SecuritySettingsAcComponent {
    @Override
    public CertificateListPresenter certificateListPresenter() {
      return getCertificateListPresenter();
    }

    @Override
    public SecuritySettingsPresenter securitySettingsPresenter() {
      return getSecuritySettingsPresenter();
    }

    @Override
    public void inject(SecuritySettingsActivity securitySettingsActivity) {
      injectSecuritySettingsActivity(securitySettingsActivity);
    }

    private SecuritySettingsActivity injectSecuritySettingsActivity(
        SecuritySettingsActivity instance) {
      // SecuritySettingsActivity gets no members of its own here, only the one declared for
      // NcActivity.
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      return instance;
    }
  }

  /**
   * Account-settings component. Every accessor forwards to the root's providers or getters at call
   * time, so it sees whatever those fields hold at that moment.
   */
  private final class AccountSettingsFrComponentImpl implements AccountSettingsFrComponent {
    @Override
    public AccountsHelper accountHelper() {
      return getAccountsHelper();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return provideDBAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return provideAnalyticsSendUtilsProvider.get();
    }

    @Override
    public AuthManager authManager() {
      return getAuthManager();
    }

    @Override
    public NotificationChannelsManager notificationChannelsManager() {
      return providesNotificationChannelsManagerProvider.get();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return providePrivateDataStoreProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return provideRx2SchedulerProvider.get();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      // This skips any provider. The module method runs on each call and uses the root's appModule
      // field, which must already be assigned.
      return AppModule_ProvideSecuritySettingsProviderFactory.proxyProvideSecuritySettingsProvider(appModule);
    }

    @Override
    public SettingsInteractor settingsInteractor() {
      return settingsInteractorProvider.get();
    }

    @Override
    public void inject(AccountSettingsActivity accountSettingsActivity) {
      injectAccountSettingsActivity(accountSettingsActivity);
    }

    private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
      // The base-class member is set first, then the subclass members. The analytics gateway
      // provider is asked twice, once per injector, so the two fields each get the result of a
      // separate get() call.
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      AccountSettingsActivity_MembersInjector.injectAccountRepository(instance, provideDBAccountRepositoryProvider.get());
      AccountSettingsActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      AccountSettingsActivity_MembersInjector.injectAccountSettingsPresetner(instance, getAccountSettingsPresenter());
      return instance;
    }
  }

  private final class ComposeAcComponentImpl implements ComposeAcComponent {
    @Override
    public void inject(ComposeActivity composeActivity) {
      injectComposeActivity(composeActivity);
    }

    private ComposeActivity injectComposeActivity(ComposeActivity instance) {
      // The NcActivity member is set before the ComposeActivity members, following the class
      // hierarchy.
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      ComposeActivity_MembersInjector.injectAccountInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      ComposeActivity_MembersInjector.injectAccountRepository(instance, provideDBAccountRepositoryProvider.get());
      ComposeActivity_MembersInjector.injectRemoveAccountInteractor(instance, provideRemoveAccountInteractorProvider.get());
      ComposeActivity_MembersInjector.injectResourceInteractor(instance, provideResourceInteractorProvider.get());
      ComposeActivity_MembersInjector.injectComposeRouter(instance, getComposeRouter());
      ComposeActivity_MembersInjector.injectCrashlytics(instance, provideCrashlyticsProvider.get());
      ComposeActivity_MembersInjector.injectOnBoarding(instance, provideOnboardingSettingsProvider.get());
      ComposeActivity_MembersInjector.injectRxScheduler(instance, provideRx2SchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Search component whose accessors map one-to-one onto the root providers, except
   * messageFactory() and searchPresenter().
   */
  private final class SearchAcComponentImpl implements SearchAcComponent {
    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return provideDBAccountRepositoryProvider.get();
    }

    @Override
    public IDBMessageRepository dbMessageRepository() {
      return provideDBMessageRepositoryProvider.get();
    }

    @Override
    public IDBFolderRepository folderRepository() {
      return provideDBFolderRepositoryProvider.get();
    }

    @Override
    public ISmartRepository getSmartRepository() {
      return provideSmartRepositoryProvider.get();
    }

    @Override
    public IImapGateway imapGateway() {
      return provideImapGatewayProvider.get();
    }

    @Override
    public ILettersInteractor letterInteractor() {
      return provideLettersInteractorProvider.get();
    }

    @Override
    public MessageFactory messageFactory() {
      // Like the security-settings accessor, this calls the module directly on each request, so
      // domainModule must be assigned first.
      return DomainModule_ProvideMessageFactoryFactory.proxyProvideMessageFactory(domainModule);
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return provideRx2SchedulerProvider.get();
    }

    @Override
    public SearchResultPresenter searchPresenter() {
      return getSearchResultPresenter();
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      SearchActivity_MembersInjector.injectAccountInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      SearchActivity_MembersInjector.injectDbFolderRepository(instance, provideDBFolderRepositoryProvider.get());
      SearchActivity_MembersInjector.injectLettersInteractor(instance, provideLettersInteractorProvider.get());
      SearchActivity_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Main-screen component. accountRepository() and dbAccountRepository() both draw from the same
   * provider.
   */
  private final class MainAcComponentImpl implements MainAcComponent {
    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return provideDBAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsGateway analyticsModel() {
      return provideAnalyticsGatewayProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return provideAnalyticsSendUtilsProvider.get();
    }

    @Override
    public AccountsRepository calendarAccountRepository() {
      return provideAccountsRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository dbAccountRepository() {
      return provideDBAccountRepositoryProvider.get();
    }

    @Override
    public IDBContactRepository dbContactRepository() {
      return provideDBContactRepositoryProvider.get();
    }

    @Override
    public IDBFolderRepository dbFolderRepository() {
      return provideDBFolderRepositoryProvider.get();
    }

    @Override
    public IDBMessageRepository dbMessageRepository() {
      return provideDBMessageRepositoryProvider.get();
    }

    @Override
    public Feedback feedback() {
      return provideFeedbackProvider.get();
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      DebuggedActivity_MembersInjector.injectDebugInteractor(instance, AppModule_ProvideDebugInteractorFactory.proxyProvideDebugInteractor(appModule));
      MainActivity_MembersInjector.injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      MainActivity_MembersInjector.injectFeedback(instance, provideFeedbackProvider.get());
      MainActivity_MembersInjector.injectImapGateway(instance, provideImapGatewayProvider.get());
      MainActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      MainActivity_MembersInjector.injectDbAccountRepository(instance, provideDBAccountRepositoryProvider.get());
      MainActivity_MembersInjector.injectDbFolderRepository(instance, provideDBFolderRepositoryProvider.get());
      MainActivity_MembersInjector.injectSyncInteractor(instance, provideSyncInteractorProvider.get());
      MainActivity_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
      MainActivity_MembersInjector.injectLogsRepository(instance, provideLogsRepositoryProvider.get());
      MainActivity_MembersInjector.injectNotificationInteractor(instance, provideNotificationInteractorProvider.get());
      MainActivity_MembersInjector.injectRemoveAccountInteractor(instance, provideRemoveAccountInteractorProvider.get());
      MainActivity_MembersInjector.injectLettersInteractor(instance, provideLettersInteractorProvider.get());
      MainActivity_MembersInjector.injectResourceInteractor(instance, provideResourceInteractorProvider.get());
      MainActivity_MembersInjector.injectPresenter(instance, provideMainPresenterProvider.get());
      MainActivity_MembersInjector.injectCrashlytics(instance, provideCrashlyticsProvider.get());
      MainActivity_MembersInjector.injectOnBoarding(instance, provideOnboardingSettingsProvider.get());
      MainActivity_MembersInjector.injectSecuritySettingsProvider(instance, AppModule_ProvideSecuritySettingsProviderFactory.proxyProvideSecuritySettingsProvider(appModule));
      return instance;
    }

    private MoveDialog injectMoveDialog(MoveDialog instance) {
      MoveDialog_MembersInjector.injectMoveFolderPresenter(instance, provideMoveFolderPresenterProvider.get());
      return instance;
    }

    private CreateFolderDialog injectCreateFolderDialog(CreateFolderDialog instance) {
      CreateFolderDialog_MembersInjector.injectCreateFolderPresenter(instance, provideCreateFolderPresenterProvider.get());
      return instance;
    }
  }
}
