/*
 * Supplies AnalyticsSendUtils by wrapping the gateway from its provider through
 * AppModule.provideAnalyticsSendUtils. get() calls provideInstance to resolve the gateway, and the
 * proxy method then calls the module and rejects a null result. No instance is cached here, so
 * each get() builds a new AnalyticsSendUtils around whatever gateway the provider returns.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsSendUtilsFactory implements
        Factory<AnalyticsSendUtils> {
  private final AppModule module;

  /**
   * Resolved on every get(). If this provider returns the shared gateway, every utils object built
   * here wraps that same gateway.
   */
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  public AppModule_ProvideAnalyticsSendUtilsFactory(
      AppModule module, Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.module = module;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  @Override
  public AnalyticsSendUtils get() {
    return provideInstance(module, analyticsGatewayProvider);
  }

  public static AppModule_ProvideAnalyticsSendUtilsFactory create(
      AppModule module, Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return new AppModule_ProvideAnalyticsSendUtilsFactory(module, analyticsGatewayProvider);
  }

  public static AnalyticsSendUtils provideInstance(
      AppModule module, Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return proxyProvideAnalyticsSendUtils(module, analyticsGatewayProvider.get());
  }

  public static AnalyticsSendUtils proxyProvideAnalyticsSendUtils(
      AppModule module, AnalyticsGateway analyticsGateway) {
    AnalyticsSendUtils utils = module.provideAnalyticsSendUtils(analyticsGateway);
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(utils, "Cannot return null from a non-@Nullable @Provides method");
    return utils;
  }
}
