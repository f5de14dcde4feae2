/*
 * Supplies a DatabaseRepository to Dagger by passing a Context from its provider to
 * CalendarModule.provideDatabaseRepository. The module builds a DatabaseRepositoryImpl from that
 * Context, and proxyProvideDatabaseRepository rejects a null result with NullPointerException.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.calendar.api.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideDatabaseRepositoryFactory implements Factory<DatabaseRepository> {
  private final CalendarModule module;

  private final Provider<Context> contextProvider;

  public CalendarModule_ProvideDatabaseRepositoryFactory(CalendarModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CalendarModule_ProvideDatabaseRepositoryFactory create(CalendarModule module,
      Provider<Context> contextProvider) {
    return new CalendarModule_ProvideDatabaseRepositoryFactory(module, contextProvider);
  }

  public static DatabaseRepository provideInstance(CalendarModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved on every call, not held from construction, so each new repository
    // receives whatever the provider currently yields.
    return proxyProvideDatabaseRepository(module, contextProvider.get());
  }

  public static DatabaseRepository proxyProvideDatabaseRepository(CalendarModule instance,
      Context context) {
    DatabaseRepository databaseRepository = instance.provideDatabaseRepository(context);
    // Guards the non-@Nullable contract of the module method.
    Preconditions.checkNotNull(databaseRepository, "Cannot return null from a non-@Nullable @Provides method");
    return databaseRepository;
  }

  @Override
  public DatabaseRepository get() {
    return provideInstance(module, contextProvider);
  }
}
