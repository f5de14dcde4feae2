/*
 * Supplies the compose screen's IMessageDBRepository by resolving an IDBMessageRepository and
 * passing it to DatabaseModule.provideComposeDbMessageRepository. get() passes the stored module
 * and provider to provideInstance, which resolves the dependency and calls the proxy method. The
 * proxy method invokes the module and rejects null. No instance is stored in this factory.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideComposeDbMessageRepositoryFactory implements Factory<IComposeContractor.IMessageDBRepository> {
  private final DatabaseModule module;

  private final Provider<IDBMessageRepository> idbMessageRepositoryProvider;

  public DatabaseModule_ProvideComposeDbMessageRepositoryFactory(DatabaseModule module, Provider<IDBMessageRepository> idbMessageRepositoryProvider) {
    this.module = module;
    this.idbMessageRepositoryProvider = idbMessageRepositoryProvider;
  }

  public static DatabaseModule_ProvideComposeDbMessageRepositoryFactory create(
      DatabaseModule module, Provider<IDBMessageRepository> idbMessageRepositoryProvider) {
    return new DatabaseModule_ProvideComposeDbMessageRepositoryFactory(module, idbMessageRepositoryProvider);
  }

  public static IComposeContractor.IMessageDBRepository provideInstance(
      DatabaseModule module, Provider<IDBMessageRepository> idbMessageRepositoryProvider) {
    // The message repository is fetched from its provider each time this runs.
    return proxyProvideComposeDbMessageRepository(module, idbMessageRepositoryProvider.get());
  }

  public static IComposeContractor.IMessageDBRepository proxyProvideComposeDbMessageRepository(
      DatabaseModule instance, IDBMessageRepository idbMessageRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideComposeDbMessageRepository(idbMessageRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IComposeContractor.IMessageDBRepository get() {
    return provideInstance(module, idbMessageRepositoryProvider);
  }
}
