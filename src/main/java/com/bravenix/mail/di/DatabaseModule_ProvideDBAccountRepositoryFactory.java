/*
 * Supplies IDBAccountRepository by resolving a MailDatabase and an ISmartRepository and passing
 * both to DatabaseModule.provideDBAccountRepository. get() forwards the stored providers to
 * provideInstance. provideInstance resolves the two providers and calls
 * proxyProvideDBAccountRepository, which invokes the module and rejects null. Every get() calls
 * the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDBAccountRepositoryFactory implements Factory<IDBAccountRepository> {
  private final DatabaseModule module;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<ISmartRepository> smartRepositoryProvider;

  public DatabaseModule_ProvideDBAccountRepositoryFactory(DatabaseModule module, Provider<MailDatabase> mailDatabaseProvider, Provider<ISmartRepository> smartRepositoryProvider) {
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.smartRepositoryProvider = smartRepositoryProvider;
  }

  public static DatabaseModule_ProvideDBAccountRepositoryFactory create(
      DatabaseModule module, Provider<MailDatabase> mailDatabaseProvider, Provider<ISmartRepository> smartRepositoryProvider) {
    return new DatabaseModule_ProvideDBAccountRepositoryFactory(module, mailDatabaseProvider, smartRepositoryProvider);
  }

  public static IDBAccountRepository provideInstance(
      DatabaseModule module, Provider<MailDatabase> mailDatabaseProvider, Provider<ISmartRepository> smartRepositoryProvider) {
    // The database is resolved before the smart repository, and each provider is asked once per
    // request.
    return proxyProvideDBAccountRepository(module, mailDatabaseProvider.get(), smartRepositoryProvider.get());
  }

  public static IDBAccountRepository proxyProvideDBAccountRepository(
      DatabaseModule instance, MailDatabase mailDatabase, ISmartRepository smartRepository) {
    // A null account repository from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDBAccountRepository(mailDatabase, smartRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IDBAccountRepository get() {
    return provideInstance(module, mailDatabaseProvider, smartRepositoryProvider);
  }
}
