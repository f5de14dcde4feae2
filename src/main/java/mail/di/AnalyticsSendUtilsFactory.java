/*
 * Produces AnalyticsSendUtils by passing an AnalyticsGateway from its Provider into the AppModule2
 * instance's provideAnalyticsSendUtils and checking that the result is not null. get delegates to
 * provide, which resolves the gateway. Callers that already hold a gateway can call proxyProvide
 * directly and skip the Provider.
 */
package mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsSendUtilsFactory implements Factory<AnalyticsSendUtils> {
  private final AppModule2 component;
  private final Provider<AnalyticsGateway> gatewayProvider;

  public AnalyticsSendUtilsFactory(AppModule2 component,
                                   Provider<AnalyticsGateway> gatewayProvider) {
    this.component = component;
    this.gatewayProvider = gatewayProvider;
  }

  public static AnalyticsSendUtilsFactory create(AppModule2 component,
                                                 Provider<AnalyticsGateway> gatewayProvider) {
    return new AnalyticsSendUtilsFactory(component, gatewayProvider);
  }

  public static AnalyticsSendUtils provide(AppModule2 component,
                                           Provider<AnalyticsGateway> gatewayProvider) {
    // The gateway is resolved here on each call, not once at construction, so the factory itself
    // holds no gateway between calls.
    return proxyProvide(component, gatewayProvider.get());
  }

  public static AnalyticsSendUtils proxyProvide(AppModule2 component,
                                                AnalyticsGateway gateway) {
    return Preconditions
    .checkNotNull(component.provideAnalyticsSendUtils(gateway),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsSendUtils get() {
    return provide(component, gatewayProvider);
  }
}
