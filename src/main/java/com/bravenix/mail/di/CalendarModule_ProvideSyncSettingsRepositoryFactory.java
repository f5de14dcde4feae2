/*
 * Puts a SyncSettingsRepository into the graph from an Android Context. get() goes through
 * provideInstance, which resolves the Context. It then goes through
 * proxyProvideSyncSettingsRepository, which calls CalendarModule.provideSyncSettingsRepository and
 * rejects null.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.calendar.api.SyncSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideSyncSettingsRepositoryFactory
    implements Factory<SyncSettingsRepository> {
  private final CalendarModule module;

  private final Provider<Context> contextProvider;

  public CalendarModule_ProvideSyncSettingsRepositoryFactory(
      CalendarModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CalendarModule_ProvideSyncSettingsRepositoryFactory create(
      CalendarModule module, Provider<Context> contextProvider) {
    return new CalendarModule_ProvideSyncSettingsRepositoryFactory(module, contextProvider);
  }

  public static SyncSettingsRepository provideInstance(
      CalendarModule module, Provider<Context> contextProvider) {
    // The Context is fetched fresh from its provider on each call, not captured when the factory
    // is built.
    return proxyProvideSyncSettingsRepository(module, contextProvider.get());
  }

  public static SyncSettingsRepository proxyProvideSyncSettingsRepository(
      CalendarModule instance, Context context) {
    // A null result from the module method ends in a NullPointerException carrying this message
    // rather than being returned.
    return Preconditions.checkNotNull(
        instance.provideSyncSettingsRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncSettingsRepository get() {
    return provideInstance(module, contextProvider);
  }
}
