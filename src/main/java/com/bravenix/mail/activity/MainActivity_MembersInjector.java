/*
 * Fills the injectable fields of a MainActivity from a fixed set of javax.inject providers, one
 * per dependency. The constructor and the create factory only store the providers, and nothing is
 * fetched until injectMembers runs. injectMembers then calls get() on each provider and writes
 * each result into the activity through a static setter. Fields that belong to superclasses are
 * filled first through NcActivity_MembersInjector and DebuggedActivity_MembersInjector, then
 * MainActivity's own fields follow in a fixed sequence. The static setters are public, so other
 * code can set a single field without going through a provider.
 */
package com.bravenix.mail.activity;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.notification.INotificationInteractor;
import com.bravenix.mail.presenters.IMainPresenter;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.debug.activities.DebuggedActivity_MembersInjector;
import com.bravenix.newmail.debug.interactor.DebugInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.repositories.files.LogsRepository;
import com.bravenix.newmail.utils.Crashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * injectMembers reads this provider twice, once for the NcActivity-level field and once through
   * this class's own setter. An unscoped binding may therefore hand out two separate instances.
   */
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  /**
   * Used only for the field filled through DebuggedActivity_MembersInjector; this class has no
   * static setter for the debug interactor.
   */
  private final Provider<DebugInteractor> debugInteractorProvider;

  private final Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private final Provider<Feedback> feedbackProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<SyncInteractor> syncInteractorProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<LogsRepository> logsRepositoryProvider;

  private final Provider<INotificationInteractor> notificationInteractorProvider;

  private final Provider<IRemoveAccountInteractor> removeAccountInteractorProvider;

  private final Provider<ILettersInteractor> lettersInteractorProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  private final Provider<IMainPresenter> presenterProvider;

  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<OnBoarding> onBoardingProvider;

  /**
   * Unlike the other fields, this one does not end in a plain dependency name. Its get() returns
   * the SecuritySettingsProvider object, which is injected as is.
   */
  private final Provider<SecuritySettingsProvider> securitySettingsProvider;

  /**
   * Stores all eighteen providers without calling any of them, so building the injector never
   * creates a dependency. A null provider is not checked here; it only fails with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public MainActivity_MembersInjector(Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<DebugInteractor> debugInteractorProvider,
      Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider,
      Provider<Feedback> feedbackProvider, Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<SyncInteractor> syncInteractorProvider, Provider<RxScheduler> rx2SchedulerProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<INotificationInteractor> notificationInteractorProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<IMainPresenter> presenterProvider, Provider<Crashlytics> crashlyticsProvider,
      Provider<OnBoarding> onBoardingProvider,
      Provider<SecuritySettingsProvider> securitySettingsProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.debugInteractorProvider = debugInteractorProvider;
    this.currentMailboxInfoRepositoryProvider = currentMailboxInfoRepositoryProvider;
    this.feedbackProvider = feedbackProvider;
    this.imapGatewayProvider = imapGatewayProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.syncInteractorProvider = syncInteractorProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.notificationInteractorProvider = notificationInteractorProvider;
    this.removeAccountInteractorProvider = removeAccountInteractorProvider;
    this.lettersInteractorProvider = lettersInteractorProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.presenterProvider = presenterProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.onBoardingProvider = onBoardingProvider;
    this.securitySettingsProvider = securitySettingsProvider;
  }

  /**
   * Passes every provider positionally to the constructor in the same order. Each parameter has a
   * distinct type, so a swapped argument fails to compile rather than misrouting a dependency.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<DebugInteractor> debugInteractorProvider,
      Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider,
      Provider<Feedback> feedbackProvider, Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<SyncInteractor> syncInteractorProvider, Provider<RxScheduler> rx2SchedulerProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<INotificationInteractor> notificationInteractorProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<IMainPresenter> presenterProvider, Provider<Crashlytics> crashlyticsProvider,
      Provider<OnBoarding> onBoardingProvider,
      Provider<SecuritySettingsProvider> securitySettingsProvider) {
    return new MainActivity_MembersInjector(analyticsGatewayProvider, debugInteractorProvider, currentMailboxInfoRepositoryProvider, feedbackProvider, imapGatewayProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, syncInteractorProvider, rx2SchedulerProvider, logsRepositoryProvider, notificationInteractorProvider, removeAccountInteractorProvider, lettersInteractorProvider, resourceInteractorProvider, presenterProvider, crashlyticsProvider, onBoardingProvider, securitySettingsProvider);
  }

  /**
   * Writes through MainActivity's static type, so it sets whichever analyticsGateway field that
   * type resolves to. injectMembers also writes the same dependency through NcActivity's setter
   * before this one.
   */
  public static void injectAnalyticsGateway(MainActivity instance,
      AnalyticsGateway analyticsGateway) {
    instance.analyticsGateway = analyticsGateway;
  }

  /**
   * This setter and the ones that follow each assign one field directly, with no null check and no
   * copy. A later call replaces any earlier value.
   */
  public static void injectCurrentMailboxInfoRepository(MainActivity instance,
      ICurrentMailboxInfoRepository currentMailboxInfoRepository) {
    instance.currentMailboxInfoRepository = currentMailboxInfoRepository;
  }

  public static void injectFeedback(MainActivity instance, Feedback feedback) {
    instance.feedback = feedback;
  }

  public static void injectImapGateway(MainActivity instance, IImapGateway imapGateway) {
    instance.imapGateway = imapGateway;
  }

  public static void injectDbAccountRepository(MainActivity instance,
      IDBAccountRepository dbAccountRepository) {
    instance.dbAccountRepository = dbAccountRepository;
  }

  public static void injectDbFolderRepository(MainActivity instance,
      IDBFolderRepository dbFolderRepository) {
    instance.dbFolderRepository = dbFolderRepository;
  }

  public static void injectSyncInteractor(MainActivity instance, SyncInteractor syncInteractor) {
    instance.syncInteractor = syncInteractor;
  }

  public static void injectRx2Scheduler(MainActivity instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }

  public static void injectLogsRepository(MainActivity instance,
      LogsRepository logsRepository) {
    instance.logsRepository = logsRepository;
  }

  public static void injectNotificationInteractor(MainActivity instance,
      INotificationInteractor notificationInteractor) {
    instance.notificationInteractor = notificationInteractor;
  }

  public static void injectRemoveAccountInteractor(MainActivity instance,
      IRemoveAccountInteractor removeAccountInteractor) {
    instance.removeAccountInteractor = removeAccountInteractor;
  }

  public static void injectLettersInteractor(MainActivity instance,
      ILettersInteractor lettersInteractor) {
    instance.lettersInteractor = lettersInteractor;
  }

  public static void injectResourceInteractor(MainActivity instance,
      IResourceInteractor resourceInteractor) {
    instance.resourceInteractor = resourceInteractor;
  }

  public static void injectPresenter(MainActivity instance, IMainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCrashlytics(MainActivity instance, Crashlytics crashlytics) {
    instance.crashlytics = crashlytics;
  }

  public static void injectOnBoarding(MainActivity instance, OnBoarding onBoarding) {
    instance.onBoarding = onBoarding;
  }

  public static void injectSecuritySettingsProvider(MainActivity instance,
      SecuritySettingsProvider securitySettingsProvider) {
    instance.securitySettingsProvider = securitySettingsProvider;
  }

  /**
   * Every get() runs on the calling thread in the order below, so any provider that builds its
   * object lazily does that work during this call. Code in MainActivity that uses these fields
   * must run after injection has finished.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // NcActivity's setter takes Object and casts it to NcActivity, so this line throws
    // ClassCastException unless MainActivity is an NcActivity subtype.
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    // Fills the debug interactor at the DebuggedActivity level, which is the only place this
    // dependency is written.
    DebuggedActivity_MembersInjector.injectDebugInteractor(instance, debugInteractorProvider.get());
    injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
    injectFeedback(instance, feedbackProvider.get());
    injectImapGateway(instance, imapGatewayProvider.get());
    // This is the second get() on the analytics provider. Its result goes through this class's own
    // setter after the superclass write on the earlier line.
    injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
    injectSyncInteractor(instance, syncInteractorProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
    injectLogsRepository(instance, logsRepositoryProvider.get());
    injectNotificationInteractor(instance, notificationInteractorProvider.get());
    injectRemoveAccountInteractor(instance, removeAccountInteractorProvider.get());
    injectLettersInteractor(instance, lettersInteractorProvider.get());
    injectResourceInteractor(instance, resourceInteractorProvider.get());
    // The presenter is injected after every repository and interactor, but like the rest it is
    // only assigned here, not initialised.
    injectPresenter(instance, presenterProvider.get());
    injectCrashlytics(instance, crashlyticsProvider.get());
    injectOnBoarding(instance, onBoardingProvider.get());
    // Final write. Once it returns, every field this injector handles holds a value taken from its
    // provider.
    injectSecuritySettingsProvider(instance, securitySettingsProvider.get());
  }
}
