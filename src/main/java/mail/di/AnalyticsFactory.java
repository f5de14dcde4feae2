/*
 * Supplies Analytics objects by asking an AppModule2 instance's provideAuthAnalytics for one,
 * feeding it an AnalyticsGateway pulled from a Provider. A request runs from get through provide
 * and proxyProvide to the module, and a null result is rejected at the last step.
 */
package mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.myofficeauth.model.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<Analytics> {
  private final AppModule2 component;
  private final Provider<AnalyticsGateway> gatewayProvider;

  public AnalyticsFactory(AppModule2 component, Provider<AnalyticsGateway> gatewayProvider) {
    this.component = component;
    this.gatewayProvider = gatewayProvider;
  }

  public static AnalyticsFactory create(AppModule2 component,
                                        Provider<AnalyticsGateway> gatewayProvider) {
    return new AnalyticsFactory(component, gatewayProvider);
  }

  public static Analytics provide(AppModule2 component,
                                  Provider<AnalyticsGateway> gatewayProvider) {
    // The gateway is fetched on every call, so each Analytics built receives whatever the provider
    // yields at that moment.
    return proxyProvide(component, gatewayProvider.get());
  }

  public static Analytics proxyProvide(AppModule2 component, AnalyticsGateway gateway) {
    return Preconditions
    .checkNotNull(component.provideAuthAnalytics(gateway),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Analytics get() {
    return provide(component, gatewayProvider);
  }
}
