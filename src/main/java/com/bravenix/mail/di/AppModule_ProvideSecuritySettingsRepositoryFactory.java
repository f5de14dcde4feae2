/*
 * Builds a SecuritySettingsRepository from an Android Context by passing it to
 * AppModule.provideSecuritySettingsRepository. The Context arrives through a Provider that is
 * resolved only when get runs. The module's result is null-checked before it is returned, and
 * nothing is cached between calls.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.newmail.crypto.SecuritySettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSecuritySettingsRepositoryFactory implements Factory<SecuritySettingsRepository> {
  private final AppModule module;

  /**
   * Resolved inside provideInstance on each get call, not when the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSecuritySettingsRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideSecuritySettingsRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSecuritySettingsRepositoryFactory(module, contextProvider);
  }

  public static SecuritySettingsRepository provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSecuritySettingsRepository(module, contextProvider.get());
  }

  public static SecuritySettingsRepository proxyProvideSecuritySettingsRepository(AppModule instance,
      Context context) {
    SecuritySettingsRepository repository = instance.provideSecuritySettingsRepository(context);
    // A null repository raises a NullPointerException with this message instead of being returned.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public SecuritySettingsRepository get() {
    return provideInstance(module, contextProvider);
  }
}
