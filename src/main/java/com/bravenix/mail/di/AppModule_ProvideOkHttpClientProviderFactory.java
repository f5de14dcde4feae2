/*
 * Supplies the OkHttpClientProvider returned by AppModule.provideOkHttpClientProvider, which needs
 * nothing beyond the module itself. Each get call invokes the module method again and throws if it
 * returns null; the module reference is the only state held.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.utils.OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOkHttpClientProviderFactory implements Factory<OkHttpClientProvider> {
  private final AppModule module;

  public AppModule_ProvideOkHttpClientProviderFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideOkHttpClientProviderFactory create(AppModule module) {
    return new AppModule_ProvideOkHttpClientProviderFactory(module);
  }

  public static OkHttpClientProvider provideInstance(AppModule module) {
    return proxyProvideOkHttpClientProvider(module);
  }

  public static OkHttpClientProvider proxyProvideOkHttpClientProvider(AppModule instance) {
    OkHttpClientProvider provider = instance.provideOkHttpClientProvider();
    // Fails fast with a NullPointerException carrying this message if the module returns null.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  @Override
  public OkHttpClientProvider get() {
    return provideInstance(module);
  }
}
