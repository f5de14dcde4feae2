/*
 * Supplies the five @Inject fields of ServerSettingsFragment from Dagger providers. create wraps
 * the providers in an instance. injectMembers takes one value from each provider and hands it to
 * the matching static setter, which assigns the fragment field directly. That direct assignment is
 * why the injected fields are package-visible and not private.
 */
package com.bravenix.mail.fragments;

import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerSettingsFragment_MembersInjector implements MembersInjector<ServerSettingsFragment> {
  /**
   * One provider per injected field. get is called on every injection, so the provider's scoping
   * decides whether instances are shared between fragments.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<SecuritySettingsProvider> securitySettingsProvider;

  public ServerSettingsFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<SecuritySettingsProvider> securitySettingsProvider) {
    this.authManagerProvider = authManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.securitySettingsProvider = securitySettingsProvider;
  }

  public static MembersInjector<ServerSettingsFragment> create(
      Provider<AuthManager> authManagerProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<SecuritySettingsProvider> securitySettingsProvider) {
    return new ServerSettingsFragment_MembersInjector(authManagerProvider, accountRepositoryProvider, rx2SchedulerProvider, privateDataStoreProvider, securitySettingsProvider);
  }

  @Override
  public void injectMembers(ServerSettingsFragment instance) {
    // The order here follows the order of the fields in the fragment.
    injectAuthManager(instance, authManagerProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
    injectPrivateDataStore(instance, privateDataStoreProvider.get());
    injectSecuritySettingsProvider(instance, securitySettingsProvider.get());
  }

  /**
   * Static so that a component can set a single field without creating an injector.
   */
  public static void injectAuthManager(ServerSettingsFragment instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectAccountRepository(ServerSettingsFragment instance,
      IDBAccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectRx2Scheduler(ServerSettingsFragment instance,
      RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }

  public static void injectPrivateDataStore(ServerSettingsFragment instance,
      IPrivateDataStore privateDataStore) {
    instance.privateDataStore = privateDataStore;
  }

  public static void injectSecuritySettingsProvider(ServerSettingsFragment instance,
      SecuritySettingsProvider securitySettingsProvider) {
    instance.securitySettingsProvider = securitySettingsProvider;
  }
}
