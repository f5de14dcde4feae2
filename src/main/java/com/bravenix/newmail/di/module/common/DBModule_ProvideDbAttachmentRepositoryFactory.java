/*
 * Dagger Factory that supplies a DBAttachmentRepository by pulling a MailDatabase from its
 * provider and calling DBModule.provideDbAttachmentRepository. The call goes through the static
 * proxy, which rejects a null result. This class keeps no instance of its own.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDbAttachmentRepositoryFactory implements Factory<DBAttachmentRepository> {
  private final DBModule module;

  private final Provider<MailDatabase> databaseProvider;

  public DBModule_ProvideDbAttachmentRepositoryFactory(
      DBModule module, Provider<MailDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DBAttachmentRepository get() {
    // Resolves the database on every call, so each get() produces a new repository unless a
    // caching wrapper sits around this factory.
    return provideInstance(module, databaseProvider);
  }

  public static DBAttachmentRepository provideInstance(
      DBModule module, Provider<MailDatabase> databaseProvider) {
    return proxyProvideDbAttachmentRepository(module, databaseProvider.get());
  }

  public static DBModule_ProvideDbAttachmentRepositoryFactory create(
      DBModule module, Provider<MailDatabase> databaseProvider) {
    return new DBModule_ProvideDbAttachmentRepositoryFactory(module, databaseProvider);
  }

  public static DBAttachmentRepository proxyProvideDbAttachmentRepository(
      DBModule instance, MailDatabase database) {
    DBAttachmentRepository repository = instance.provideDbAttachmentRepository(database);
    // Throws NullPointerException with this message if the module method returns null.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
