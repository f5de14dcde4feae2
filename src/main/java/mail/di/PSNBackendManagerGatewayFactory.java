/*
 * Builds PSNBackendManagerGateway objects by giving a PSNBackendManagerServiceProvider, resolved
 * from a Provider, to the AppModule2 instance's providePSNBackendManagerGateway. get goes through
 * provide, which fetches the service provider, and then proxyProvide, which calls the module and
 * rejects null.
 */
package mail.di;

import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerGateway;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PSNBackendManagerGatewayFactory implements Factory<PSNBackendManagerGateway> {
  private final AppModule2 component;
  /**
   * Despite its name, this field is a javax.inject Provider of the service-provider object, not
   * the service provider itself. provide calls get on it to obtain one.
   */
  private final Provider<PSNBackendManagerServiceProvider> serviceProvider;

  public PSNBackendManagerGatewayFactory(AppModule2 component,
                                         Provider<PSNBackendManagerServiceProvider> serviceProvider) {
    this.component = component;
    this.serviceProvider = serviceProvider;
  }

  public static PSNBackendManagerGatewayFactory create(AppModule2 component,
                                                       Provider<PSNBackendManagerServiceProvider> serviceProvider) {
    return new PSNBackendManagerGatewayFactory(component, serviceProvider);
  }

  public static PSNBackendManagerGateway provide(AppModule2 component,
                                                 Provider<PSNBackendManagerServiceProvider> serviceProvider) {
    // The service provider is resolved on each call, so the factory never keeps one of its own.
    return proxyProvide(component, serviceProvider.get());
  }

  public static PSNBackendManagerGateway proxyProvide(AppModule2 component,
                                                      PSNBackendManagerServiceProvider serviceProvider) {
    return Preconditions
    .checkNotNull(component.providePSNBackendManagerGateway(serviceProvider),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PSNBackendManagerGateway get() {
    return provide(component, serviceProvider);
  }
}
