/*
 * Builds SystemAccountChangeInteractor instances for Dagger from three providers: the system
 * accounts repository, the database repository and the remove-account interactor. get() forwards
 * to the static provideInstance, which resolves every provider and calls the constructor. create
 * makes a factory from providers, and newSystemAccountChangeInteractor builds one from resolved
 * dependencies. Each get() yields a new interactor, so any sharing must come from the providers
 * themselves.
 */
package com.bravenix.mail.domain.accounts;

import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemAccountChangeInteractor_Factory implements Factory<SystemAccountChangeInteractor> {
  /**
   * The three fields follow the constructor's parameter order, which provideInstance keeps when it
   * calls get() on each one.
   */
  private final Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<IRemoveAccountInteractor> removeAccountInteractorProvider;

  public SystemAccountChangeInteractor_Factory(
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider) {
    this.systemAccountsRepositoryProvider = systemAccountsRepositoryProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.removeAccountInteractorProvider = removeAccountInteractorProvider;
  }

  @Override
  public SystemAccountChangeInteractor get() {
    return provideInstance(systemAccountsRepositoryProvider, dbAccountRepositoryProvider, removeAccountInteractorProvider);
  }

  public static SystemAccountChangeInteractor provideInstance(
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider) {
    // Each provider is resolved once per call; the IRemoveAccountInteractor provider yields
    // whatever implementation its binding supplies.
    return new SystemAccountChangeInteractor(systemAccountsRepositoryProvider.get(), dbAccountRepositoryProvider.get(), removeAccountInteractorProvider.get());
  }

  public static SystemAccountChangeInteractor_Factory create(
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider) {
    return new SystemAccountChangeInteractor_Factory(systemAccountsRepositoryProvider, dbAccountRepositoryProvider, removeAccountInteractorProvider);
  }

  /**
   * Takes already resolved dependencies, skipping the providers, and passes them to the
   * constructor in the same order.
   */
  public static SystemAccountChangeInteractor newSystemAccountChangeInteractor(
      ISystemAccountsRepository systemAccountsRepository,
      IDBAccountRepository dbAccountRepository,
      IRemoveAccountInteractor removeAccountInteractor) {
    return new SystemAccountChangeInteractor(systemAccountsRepository, dbAccountRepository, removeAccountInteractor);
  }
}
