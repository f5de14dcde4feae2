/*
 * Builds RemoveAccountInteractor instances for Dagger from four providers, one per constructor
 * argument. get() forwards to the static provideInstance, which calls get() on every provider. It
 * passes the results to the constructor in order: database repository, system accounts repository,
 * connection repository, notification channels manager. create wraps a set of providers in a new
 * factory, and newRemoveAccountInteractor builds an interactor straight from resolved
 * dependencies. No interactor is cached, so each get() returns a new object.
 */
package com.bravenix.mail.domain.accounts;

import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveAccountInteractor_Factory implements Factory<RemoveAccountInteractor> {
  /**
   * Held as providers, not values, so each dependency is resolved only when get() builds an
   * interactor.
   */
  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider;

  private final Provider<IConnectionRepository> connectionRepositoryProvider;

  private final Provider<NotificationChannelsManager> notificationChannelsManagerProvider;

  public RemoveAccountInteractor_Factory(Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider) {
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.systemAccountsRepositoryProvider = systemAccountsRepositoryProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.notificationChannelsManagerProvider = notificationChannelsManagerProvider;
  }

  @Override
  public RemoveAccountInteractor get() {
    return provideInstance(dbAccountRepositoryProvider, systemAccountsRepositoryProvider, connectionRepositoryProvider, notificationChannelsManagerProvider);
  }

  public static RemoveAccountInteractor provideInstance(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider) {
    // Each provider's get() is called once per interactor, in the order database, system accounts,
    // connection, notification channels; if one throws, the providers after it are not asked.
    return new RemoveAccountInteractor(dbAccountRepositoryProvider.get(), systemAccountsRepositoryProvider.get(), connectionRepositoryProvider.get(), notificationChannelsManagerProvider.get());
  }

  public static RemoveAccountInteractor_Factory create(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider) {
    return new RemoveAccountInteractor_Factory(dbAccountRepositoryProvider, systemAccountsRepositoryProvider, connectionRepositoryProvider, notificationChannelsManagerProvider);
  }

  /**
   * Skips the providers: the caller supplies resolved dependencies, and they go to the constructor
   * unchanged.
   */
  public static RemoveAccountInteractor newRemoveAccountInteractor(
      IDBAccountRepository accountRepository, ISystemAccountsRepository systemAccountsRepository,
      IConnectionRepository connectionRepository,
      NotificationChannelsManager notificationChannelsManager) {
    return new RemoveAccountInteractor(accountRepository, systemAccountsRepository, connectionRepository, notificationChannelsManager);
  }
}
