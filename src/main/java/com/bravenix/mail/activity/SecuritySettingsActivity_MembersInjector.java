/*
 * Injects a SecuritySettingsActivity with its analytics gateway, the only dependency this injector
 * handles.
 */
package com.bravenix.mail.activity;

import com.bravenix.mail.analytics.AnalyticsGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecuritySettingsActivity_MembersInjector implements MembersInjector<SecuritySettingsActivity> {
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  public SecuritySettingsActivity_MembersInjector(
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  public static MembersInjector<SecuritySettingsActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return new SecuritySettingsActivity_MembersInjector(analyticsGatewayProvider);
  }

  @Override
  public void injectMembers(SecuritySettingsActivity instance) {
    // Delegates to NcActivity's setter, which casts to NcActivity, so the activity must inherit
    // from NcActivity for this call to succeed.
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
  }
}
