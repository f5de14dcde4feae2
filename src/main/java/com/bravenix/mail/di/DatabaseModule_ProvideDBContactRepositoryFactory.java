/*
 * Supplies IDBContactRepository by resolving the MailDatabase and passing it to
 * DatabaseModule.provideDBContactRepository, which wraps the contact DAO. get() calls
 * provideInstance, which resolves the database and calls the proxy method. The proxy method
 * invokes the module and rejects null.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDBContactRepositoryFactory implements Factory<IDBContactRepository> {
  private final DatabaseModule module;

  private final Provider<MailDatabase> mailDatabaseProvider;

  public DatabaseModule_ProvideDBContactRepositoryFactory(DatabaseModule module, Provider<MailDatabase> mailDatabaseProvider) {
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
  }

  public static DatabaseModule_ProvideDBContactRepositoryFactory create(
      DatabaseModule module, Provider<MailDatabase> mailDatabaseProvider) {
    return new DatabaseModule_ProvideDBContactRepositoryFactory(module, mailDatabaseProvider);
  }

  public static IDBContactRepository provideInstance(
      DatabaseModule module, Provider<MailDatabase> mailDatabaseProvider) {
    // The database comes from its provider on every request.
    return proxyProvideDBContactRepository(module, mailDatabaseProvider.get());
  }

  public static IDBContactRepository proxyProvideDBContactRepository(
      DatabaseModule instance, MailDatabase mailDatabase) {
    // If the module returns null, a NullPointerException with this message is thrown rather than
    // null being returned.
    return Preconditions.checkNotNull(instance.provideDBContactRepository(mailDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IDBContactRepository get() {
    return provideInstance(module, mailDatabaseProvider);
  }
}
