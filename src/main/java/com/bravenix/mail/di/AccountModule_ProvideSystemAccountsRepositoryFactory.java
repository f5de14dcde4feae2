/*
 * Supplies the ISystemAccountsRepository interface by passing a concrete SystemAccountsRepository
 * to AccountModule.provideSystemAccountsRepository. get() delegates to provideInstance, which
 * resolves the provider and hands the repository to the proxy method. The proxy method calls the
 * module and rejects a null return. The factory keeps no repository, so every get() consults the
 * provider and the module again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideSystemAccountsRepositoryFactory implements Factory<ISystemAccountsRepository> {
  private final AccountModule module;

  private final Provider<SystemAccountsRepository> repositoryProvider;

  public AccountModule_ProvideSystemAccountsRepositoryFactory(AccountModule module,
      Provider<SystemAccountsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ISystemAccountsRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static AccountModule_ProvideSystemAccountsRepositoryFactory create(AccountModule module,
      Provider<SystemAccountsRepository> repositoryProvider) {
    return new AccountModule_ProvideSystemAccountsRepositoryFactory(module, repositoryProvider);
  }

  public static ISystemAccountsRepository provideInstance(AccountModule module,
      Provider<SystemAccountsRepository> repositoryProvider) {
    // The concrete repository is resolved only here, once per call. The module then receives it,
    // and a null result from the module causes checkNotNull to throw a NullPointerException.
    return proxyProvideSystemAccountsRepository(module, repositoryProvider.get());
  }

  public static ISystemAccountsRepository proxyProvideSystemAccountsRepository(
      AccountModule instance, SystemAccountsRepository repository) {
    return Preconditions.<ISystemAccountsRepository>checkNotNull(instance.provideSystemAccountsRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
