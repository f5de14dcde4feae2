/*
 * Fills the five injected fields of EnterCredFragment from their Providers. The constructor, or
 * create, stores the providers. injectMembers then calls get on each provider once per injection
 * and passes the result to the static inject methods, which write the package-visible fields
 * directly. Because get runs on every injectMembers call, each binding's scope decides whether two
 * fragments share one instance.
 */
package com.bravenix.mail.fragments;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterCredFragment_MembersInjector implements MembersInjector<EnterCredFragment> {
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public EnterCredFragment_MembersInjector(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * create only forwards to the constructor with the providers in the same order. All five types
   * differ, so two arguments cannot be swapped without a type error.
   */
  public static MembersInjector<EnterCredFragment> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<AuthManager> authManagerProvider) {
    return new EnterCredFragment_MembersInjector(analyticsGatewayProvider,
        accountRepositoryProvider, privateDataStoreProvider, rx2SchedulerProvider,
        authManagerProvider);
  }

  @Override
  public void injectMembers(EnterCredFragment instance) {
    // The order of these calls does not matter: each one writes a single field and none reads
    // another.
    injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectPrivateDataStore(instance, privateDataStoreProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Each setter is public and static, so it can set one field directly without any provider.
   */
  public static void injectAnalyticsGateway(EnterCredFragment instance,
      AnalyticsGateway analyticsGateway) {
    instance.analyticsGateway = analyticsGateway;
  }

  public static void injectAccountRepository(EnterCredFragment instance,
      IDBAccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectPrivateDataStore(EnterCredFragment instance,
      IPrivateDataStore privateDataStore) {
    instance.privateDataStore = privateDataStore;
  }

  public static void injectRx2Scheduler(EnterCredFragment instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }

  public static void injectAuthManager(EnterCredFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
