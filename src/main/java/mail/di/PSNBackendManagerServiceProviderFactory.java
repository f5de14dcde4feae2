/*
 * Produces PSNBackendManagerServiceProvider objects by passing an OkHttpClientProvider, obtained
 * from a Provider, to the AppModule2 instance's providePSNBackendManagerServiceProvider. Control
 * runs from get through provide and proxyProvide to the module, and the result is checked for null
 * before it is returned. The factory keeps no built values, only the module and the Provider.
 */
package mail.di;

import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerServiceProvider;
import com.bravenix.newmail.utils.OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PSNBackendManagerServiceProviderFactory implements
                                                              Factory<PSNBackendManagerServiceProvider> {
  private final AppModule2 component;
  /**
   * Although named like a client provider, this field holds a javax.inject Provider that yields
   * OkHttpClientProvider objects. provide calls get on it.
   */
  private final Provider<OkHttpClientProvider> okHttpClientProvider;

  public PSNBackendManagerServiceProviderFactory(AppModule2 component,
                                                 Provider<OkHttpClientProvider> okHttpClientProvider) {
    this.component = component;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static PSNBackendManagerServiceProviderFactory create(AppModule2 component,
                                                               Provider<OkHttpClientProvider> okHttpClientProvider) {
    return new PSNBackendManagerServiceProviderFactory(component, okHttpClientProvider);
  }

  public static PSNBackendManagerServiceProvider provide(AppModule2 component,
                                                         Provider<OkHttpClientProvider> okHttpClientProvider) {
    // The OkHttpClientProvider is requested once per call, before the module method runs.
    return proxyProvide(component, okHttpClientProvider.get());
  }

  public static PSNBackendManagerServiceProvider proxyProvide(AppModule2 component,
                                                              OkHttpClientProvider okHttpClientProvider) {
    return Preconditions
    .checkNotNull(component.providePSNBackendManagerServiceProvider(okHttpClientProvider),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PSNBackendManagerServiceProvider get() {
    return provide(component, okHttpClientProvider);
  }
}
