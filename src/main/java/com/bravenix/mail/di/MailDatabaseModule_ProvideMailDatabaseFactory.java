/*
 * Supplies MailDatabase by taking a Context from its provider and calling
 * MailDatabaseModule.provideMailDatabase, with get() running through provideInstance and then
 * proxyProvideMailDatabase. Nothing is cached in this class, so each direct call builds a new Room
 * database object. Single-instance behaviour depends on the singleton scope applied where this
 * factory is wired.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.data.db.MailDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailDatabaseModule_ProvideMailDatabaseFactory implements Factory<MailDatabase> {
  private final MailDatabaseModule module;

  private final Provider<Context> contextProvider;

  public MailDatabaseModule_ProvideMailDatabaseFactory(
      MailDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static MailDatabaseModule_ProvideMailDatabaseFactory create(
      MailDatabaseModule module, Provider<Context> contextProvider) {
    return new MailDatabaseModule_ProvideMailDatabaseFactory(module, contextProvider);
  }

  public static MailDatabase provideInstance(
      MailDatabaseModule module, Provider<Context> contextProvider) {
    // The Context is resolved on every call, just before the module builds the database from it.
    return proxyProvideMailDatabase(module, contextProvider.get());
  }

  public static MailDatabase proxyProvideMailDatabase(
      MailDatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideMailDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
