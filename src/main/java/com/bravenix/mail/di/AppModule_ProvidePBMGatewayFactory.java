/*
 * Builds the PSNBackendManagerGateway by resolving a PSNBackendManagerServiceProvider and passing
 * it to AppModule.providePBMGateway. The factory stores the module and the service provider's
 * Provider, and defers resolution to get. get fetches the service provider first and only then
 * calls the module method. A null gateway is rejected before it is returned.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerGateway;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePBMGatewayFactory implements Factory<PSNBackendManagerGateway> {
  private final AppModule module;

  /**
   * Resolved on each get call, not at construction, so building this factory never touches the
   * service provider.
   */
  private final Provider<PSNBackendManagerServiceProvider> providerProvider;

  public AppModule_ProvidePBMGatewayFactory(AppModule module,
      Provider<PSNBackendManagerServiceProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static AppModule_ProvidePBMGatewayFactory create(AppModule module,
      Provider<PSNBackendManagerServiceProvider> providerProvider) {
    return new AppModule_ProvidePBMGatewayFactory(module, providerProvider);
  }

  public static PSNBackendManagerGateway provideInstance(AppModule module,
      Provider<PSNBackendManagerServiceProvider> providerProvider) {
    // providerProvider.get() runs before the module method, so any failure while building the
    // service provider surfaces here and the module is never called.
    return proxyProvidePBMGateway(module, providerProvider.get());
  }

  public static PSNBackendManagerGateway proxyProvidePBMGateway(AppModule instance,
      PSNBackendManagerServiceProvider provider) {
    PSNBackendManagerGateway gateway = instance.providePBMGateway(provider);
    Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
    return gateway;
  }

  @Override
  public PSNBackendManagerGateway get() {
    return provideInstance(module, providerProvider);
  }
}
