/*
 * Supplies AnalyticsGateway by calling AppModule.provideAnalyticsGateway with an onboarding object
 * and a context taken from two providers. get() calls provideInstance, which resolves both
 * providers, and then the proxy method, which calls the module and rejects null. The factory
 * caches nothing, so a second get() builds a second gateway list and NCTAnalytics.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.analytics.AnalyticsGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsGatewayFactory implements
        Factory<AnalyticsGateway> {
  private final AppModule module;

  /**
   * Source of the onboarding object passed through to NCTAnalytics; fetched anew on each get().
   */
  private final Provider<OnBoarding> onBoardingProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAnalyticsGatewayFactory(
      AppModule module,
      Provider<OnBoarding> onBoardingProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.onBoardingProvider = onBoardingProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsGateway get() {
    return provideInstance(module, onBoardingProvider, contextProvider);
  }

  public static AppModule_ProvideAnalyticsGatewayFactory create(
      AppModule module,
      Provider<OnBoarding> onBoardingProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAnalyticsGatewayFactory(
        module, onBoardingProvider, contextProvider);
  }

  public static AnalyticsGateway provideInstance(
      AppModule module,
      Provider<OnBoarding> onBoardingProvider,
      Provider<Context> contextProvider) {
    // Resolves the onboarding provider before the context provider, because Java evaluates
    // arguments left to right.
    return proxyProvideAnalyticsGateway(module, onBoardingProvider.get(), contextProvider.get());
  }

  public static AnalyticsGateway proxyProvideAnalyticsGateway(
      AppModule module, OnBoarding onBoarding, Context context) {
    AnalyticsGateway gateway = module.provideAnalyticsGateway(onBoarding, context);
    // Rejects a null gateway with NullPointerException, since the provider method is not
    // @Nullable.
    Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
    return gateway;
  }
}
