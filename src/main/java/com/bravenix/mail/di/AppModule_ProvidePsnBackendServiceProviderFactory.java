/*
 * Produces the PSNBackendManagerServiceProvider by passing an OkHttpClientProvider to
 * AppModule.providePsnBackendServiceProvider. The module and the OkHttpClientProvider's Provider
 * are stored at construction. Each get call resolves the client provider, calls the module method
 * and rejects a null result. No instance is kept between calls.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerServiceProvider;
import com.bravenix.newmail.utils.OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePsnBackendServiceProviderFactory implements Factory<PSNBackendManagerServiceProvider> {
  private final AppModule module;

  /**
   * Resolved inside provideInstance, so constructing this factory does not create the client
   * provider.
   */
  private final Provider<OkHttpClientProvider> okHttpClientProvider;

  public AppModule_ProvidePsnBackendServiceProviderFactory(AppModule module,
      Provider<OkHttpClientProvider> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static AppModule_ProvidePsnBackendServiceProviderFactory create(AppModule module,
      Provider<OkHttpClientProvider> okHttpClientProvider) {
    return new AppModule_ProvidePsnBackendServiceProviderFactory(module, okHttpClientProvider);
  }

  public static PSNBackendManagerServiceProvider provideInstance(AppModule module,
      Provider<OkHttpClientProvider> okHttpClientProvider) {
    return proxyProvidePsnBackendServiceProvider(module, okHttpClientProvider.get());
  }

  public static PSNBackendManagerServiceProvider proxyProvidePsnBackendServiceProvider(AppModule instance,
      OkHttpClientProvider clientProvider) {
    PSNBackendManagerServiceProvider serviceProvider = instance.providePsnBackendServiceProvider(clientProvider);
    Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable @Provides method");
    // A null from the module has already raised a NullPointerException above, so the value
    // returned here is non-null.
    return serviceProvider;
  }

  @Override
  public PSNBackendManagerServiceProvider get() {
    return provideInstance(module, okHttpClientProvider);
  }
}
