/*
 * Supplies IPrivateDataStore by resolving a cryptographer and a system accounts repository and
 * passing both to CryptographerModule.providePrivateDataStore. get() passes the stored providers
 * to provideInstance, which resolves them and calls proxyProvidePrivateDataStore. That method
 * invokes the module and rejects null. The factory holds no instance between calls.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.database.crypt.cryptographer.IDataCryptographer;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryptographerModule_ProvidePrivateDataStoreFactory
    implements Factory<IPrivateDataStore> {
  private final CryptographerModule module;

  /**
   * Source of the cryptographer the store will use, normally the binding from
   * provideDataCryptographer.
   */
  private final Provider<IDataCryptographer> dataCryptographerProvider;

  /**
   * Source of the accounts repository that is handed to the store together with the cryptographer.
   */
  private final Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider;

  public CryptographerModule_ProvidePrivateDataStoreFactory(
      CryptographerModule module,
      Provider<IDataCryptographer> dataCryptographerProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider) {
    this.module = module;
    this.dataCryptographerProvider = dataCryptographerProvider;
    this.systemAccountsRepositoryProvider = systemAccountsRepositoryProvider;
  }

  public static CryptographerModule_ProvidePrivateDataStoreFactory create(
      CryptographerModule module,
      Provider<IDataCryptographer> dataCryptographerProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider) {
    return new CryptographerModule_ProvidePrivateDataStoreFactory(
        module, dataCryptographerProvider, systemAccountsRepositoryProvider);
  }

  public static IPrivateDataStore provideInstance(
      CryptographerModule module,
      Provider<IDataCryptographer> dataCryptographerProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider) {
    // The cryptographer is resolved before the accounts repository, and each provider is asked
    // once per get().
    return proxyProvidePrivateDataStore(
        module, dataCryptographerProvider.get(), systemAccountsRepositoryProvider.get());
  }

  public static IPrivateDataStore proxyProvidePrivateDataStore(
      CryptographerModule instance,
      IDataCryptographer dataCryptographer,
      ISystemAccountsRepository systemAccountsRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a missing store fails here and not later.
    return Preconditions.checkNotNull(
        instance.providePrivateDataStore(dataCryptographer, systemAccountsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IPrivateDataStore get() {
    return provideInstance(module, dataCryptographerProvider, systemAccountsRepositoryProvider);
  }
}
