/*
 * Implements Dagger's MembersInjector for NewMailBoxFragment by assigning its eight @Inject fields
 * from Providers. Each injectMembers call calls get() on every provider once and assigns the
 * fields in a fixed order, each through its own static setter. The setters can also be called on
 * their own to set a single field.
 */
package com.bravenix.mail.fragments;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMailBoxFragment_MembersInjector implements MembersInjector<NewMailBoxFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call asks for the dependency
   * again. Whether get() returns a shared or a new instance depends on how the binding is scoped.
   */
  private final Provider<AnalyticsSendUtils> analyticsSendUtilsProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MailBoxRepository> mailBoxRepositoryProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<NewMailBoxFragmentRouter> newMailBoxFragmentRouterProvider;

  private final Provider<GoogleSignUpManager> googleSignUpManagerProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  /**
   * The eight providers have distinct types, so an argument passed in the wrong position fails to
   * compile.
   */
  public NewMailBoxFragment_MembersInjector(
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MailBoxRepository> mailBoxRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<NewMailBoxFragmentRouter> newMailBoxFragmentRouterProvider,
      Provider<GoogleSignUpManager> googleSignUpManagerProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    this.analyticsSendUtilsProvider = analyticsSendUtilsProvider;
    this.authManagerProvider = authManagerProvider;
    this.mailBoxRepositoryProvider = mailBoxRepositoryProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.newMailBoxFragmentRouterProvider = newMailBoxFragmentRouterProvider;
    this.googleSignUpManagerProvider = googleSignUpManagerProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
  }

  /**
   * Only forwards to the constructor, with the arguments in the same order.
   */
  public static MembersInjector<NewMailBoxFragment> create(
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MailBoxRepository> mailBoxRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<NewMailBoxFragmentRouter> newMailBoxFragmentRouterProvider,
      Provider<GoogleSignUpManager> googleSignUpManagerProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    return new NewMailBoxFragment_MembersInjector(analyticsSendUtilsProvider, authManagerProvider, mailBoxRepositoryProvider, dbAccountRepositoryProvider, privateDataStoreProvider, newMailBoxFragmentRouterProvider, googleSignUpManagerProvider, rx2SchedulerProvider);
  }

  @Override
  public void injectMembers(NewMailBoxFragment instance) {
    injectAnalyticsSendUtils(instance, analyticsSendUtilsProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectMailBoxRepository(instance, mailBoxRepositoryProvider.get());
    injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    injectPrivateDataStore(instance, privateDataStoreProvider.get());
    injectNewMailBoxFragmentRouter(instance, newMailBoxFragmentRouterProvider.get());
    injectGoogleSignUpManager(instance, googleSignUpManagerProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
  }

  public static void injectAnalyticsSendUtils(NewMailBoxFragment instance,
      AnalyticsSendUtils analyticsSendUtils) {
    instance.analyticsSendUtils = analyticsSendUtils;
  }

  public static void injectAuthManager(NewMailBoxFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectMailBoxRepository(NewMailBoxFragment instance,
      MailBoxRepository mailBoxRepository) {
    instance.mailBoxRepository = mailBoxRepository;
  }

  public static void injectDbAccountRepository(NewMailBoxFragment instance,
      IDBAccountRepository dbAccountRepository) {
    instance.dbAccountRepository = dbAccountRepository;
  }

  public static void injectPrivateDataStore(NewMailBoxFragment instance,
      IPrivateDataStore privateDataStore) {
    instance.privateDataStore = privateDataStore;
  }

  public static void injectNewMailBoxFragmentRouter(NewMailBoxFragment instance,
      NewMailBoxFragmentRouter newMailBoxFragmentRouter) {
    instance.newMailBoxFragmentRouter = newMailBoxFragmentRouter;
  }

  public static void injectGoogleSignUpManager(NewMailBoxFragment instance,
      GoogleSignUpManager googleSignUpManager) {
    instance.googleSignUpManager = googleSignUpManager;
  }

  /**
   * The field name rx2Scheduler matches the fragment's field; both the setter and the provider are
   * named after it.
   */
  public static void injectRx2Scheduler(NewMailBoxFragment instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }
}
