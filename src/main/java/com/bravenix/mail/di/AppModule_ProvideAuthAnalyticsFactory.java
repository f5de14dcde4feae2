/*
 * Supplies the Analytics binding by passing the gateway from its provider to
 * AppModule.provideAuthAnalytics, which wraps it in AuthAnalytics. get() calls provideInstance to
 * resolve the gateway, and the proxy method then calls the module and rejects null. Nothing is
 * cached, so each get() creates a new AuthAnalytics.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.myofficeauth.model.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthAnalyticsFactory implements Factory<Analytics> {
  private final AppModule module;

  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  public AppModule_ProvideAuthAnalyticsFactory(
      AppModule module, Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.module = module;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  @Override
  public Analytics get() {
    return provideInstance(module, analyticsGatewayProvider);
  }

  public static AppModule_ProvideAuthAnalyticsFactory create(
      AppModule module, Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return new AppModule_ProvideAuthAnalyticsFactory(module, analyticsGatewayProvider);
  }

  public static Analytics provideInstance(
      AppModule module, Provider<AnalyticsGateway> analyticsGatewayProvider) {
    // The gateway is fetched at call time, so an object built here wraps whatever the provider
    // returns at that moment.
    return proxyProvideAuthAnalytics(module, analyticsGatewayProvider.get());
  }

  public static Analytics proxyProvideAuthAnalytics(
      AppModule module, AnalyticsGateway analyticsGateway) {
    Analytics analytics = module.provideAuthAnalytics(analyticsGateway);
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
    return analytics;
  }
}
