/*
 * Supplies the SecuritySettingsProvider returned by AppModule.provideSecuritySettingsProvider,
 * which takes no arguments. The factory stores only the module. Each get call runs provideInstance
 * and the static proxy, which calls the module again and throws a NullPointerException with a
 * fixed message on a null result.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSecuritySettingsProviderFactory implements Factory<SecuritySettingsProvider> {
  private final AppModule module;

  public AppModule_ProvideSecuritySettingsProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static AppModule_ProvideSecuritySettingsProviderFactory create(AppModule module) {
    return new AppModule_ProvideSecuritySettingsProviderFactory(module);
  }

  public static SecuritySettingsProvider provideInstance(AppModule module) {
    return proxyProvideSecuritySettingsProvider(module);
  }

  public static SecuritySettingsProvider proxyProvideSecuritySettingsProvider(AppModule instance) {
    SecuritySettingsProvider provider = instance.provideSecuritySettingsProvider();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  @Override
  public SecuritySettingsProvider get() {
    return provideInstance(module);
  }
}
