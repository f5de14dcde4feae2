/*
 * Dagger factory for SettingsInteractorImpl. It keeps one provider for each constructor argument,
 * and each get() call asks all three providers for a value and constructs a new instance, so
 * nothing is cached. The static helpers let generated code create the factory, or build an
 * instance from providers or from plain values.
 */
package com.bravenix.newmail.domain.settings;

import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsInteractorImpl_Factory implements Factory<SettingsInteractorImpl> {
  /**
   * Supplies AccountsHelper, the first constructor argument.
   */
  private final Provider<AccountsHelper> accountsHelperProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<NotificationChannelsManager> notificationChannelsManagerProvider;

  public SettingsInteractorImpl_Factory(Provider<AccountsHelper> accountsHelperProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider) {
    this.accountsHelperProvider = accountsHelperProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.notificationChannelsManagerProvider = notificationChannelsManagerProvider;
  }

  /**
   * Returns a new instance on every call; any reuse of instances has to be arranged outside this
   * factory.
   */
  @Override
  public SettingsInteractorImpl get() {
    return provideInstance(accountsHelperProvider, dbAccountRepositoryProvider, notificationChannelsManagerProvider);
  }

  /**
   * Static creation path, equivalent to calling the constructor with the same three providers.
   */
  public static SettingsInteractorImpl_Factory create(
      Provider<AccountsHelper> accountsHelperProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider) {
    return new SettingsInteractorImpl_Factory(accountsHelperProvider, dbAccountRepositoryProvider, notificationChannelsManagerProvider);
  }

  /**
   * Builds an instance from values that are already resolved, with no providers involved.
   */
  public static SettingsInteractorImpl newSettingsInteractorImpl(AccountsHelper accountsHelper,
      IDBAccountRepository dbAccountRepository,
      NotificationChannelsManager notificationChannelsManager) {
    return new SettingsInteractorImpl(accountsHelper, dbAccountRepository, notificationChannelsManager);
  }

  /**
   * Resolves each provider in constructor-argument order, then passes the three values to the
   * constructor.
   */
  public static SettingsInteractorImpl provideInstance(
      Provider<AccountsHelper> accountsHelperProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider) {
    return new SettingsInteractorImpl(accountsHelperProvider.get(), dbAccountRepositoryProvider.get(), notificationChannelsManagerProvider.get());
  }
}
