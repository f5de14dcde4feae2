/*
 * Creates a CredentialRepository by combining an IPrivateDataStore and an IDBAccountRepository in
 * AccountModule.provideCredentialRepository. get() delegates to provideInstance, which resolves
 * both providers and passes them to the proxy method. The proxy method invokes the module and
 * rejects a null repository. Every get() repeats this whole path, because the factory holds only
 * the module and the two providers.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.remote.repositories.CredentialRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideCredentialRepositoryFactory implements Factory<CredentialRepository> {
  private final AccountModule module;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<IDBAccountRepository> idbAccountRepositoryProvider;

  public AccountModule_ProvideCredentialRepositoryFactory(AccountModule module,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider) {
    this.module = module;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.idbAccountRepositoryProvider = idbAccountRepositoryProvider;
  }

  @Override
  public CredentialRepository get() {
    return provideInstance(module, privateDataStoreProvider, idbAccountRepositoryProvider);
  }

  public static AccountModule_ProvideCredentialRepositoryFactory create(AccountModule module,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider) {
    return new AccountModule_ProvideCredentialRepositoryFactory(module, privateDataStoreProvider, idbAccountRepositoryProvider);
  }

  public static CredentialRepository provideInstance(AccountModule module,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider) {
    // The private data store is resolved first and the account repository second, matching the
    // left-to-right evaluation of arguments.
    return proxyProvideCredentialRepository(module, privateDataStoreProvider.get(), idbAccountRepositoryProvider.get());
  }

  public static CredentialRepository proxyProvideCredentialRepository(AccountModule instance,
      IPrivateDataStore privateDataStore, IDBAccountRepository idbAccountRepository) {
    // A null repository from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.<CredentialRepository>checkNotNull(instance.provideCredentialRepository(privateDataStore, idbAccountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
