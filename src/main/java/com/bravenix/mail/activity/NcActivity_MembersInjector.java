/*
 * Injects the analytics gateway into an NcActivity from a stored provider.
 */
package com.bravenix.mail.activity;

import com.bravenix.mail.analytics.AnalyticsGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NcActivity_MembersInjector implements MembersInjector<NcActivity> {
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  public NcActivity_MembersInjector(Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  public static MembersInjector<NcActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return new NcActivity_MembersInjector(analyticsGatewayProvider);
  }

  /**
   * Takes Object because NcActivity is package-private, which lets injectors in other packages
   * call this method. The cast throws ClassCastException for anything that is not an NcActivity.
   */
  public static void injectAnalyticsGateway(Object instance, AnalyticsGateway analyticsGateway) {
    ((NcActivity) instance).analyticsGateway = analyticsGateway;
  }

  @Override
  public void injectMembers(NcActivity instance) {
    injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
  }
}
