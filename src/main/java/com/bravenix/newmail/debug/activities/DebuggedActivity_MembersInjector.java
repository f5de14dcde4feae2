/*
 * Fills a DebuggedActivity's injected fields from two providers. The analytics gateway is set
 * through NcActivity_MembersInjector's static helper, and then debugInteractor is set here. Each
 * injectMembers call asks both providers again, so whether instances are shared depends on the
 * providers passed in.
 */
package com.bravenix.newmail.debug.activities;

import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.newmail.debug.interactor.DebugInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebuggedActivity_MembersInjector implements MembersInjector<DebuggedActivity> {
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<DebugInteractor> debugInteractorProvider;

  public DebuggedActivity_MembersInjector(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<DebugInteractor> debugInteractorProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.debugInteractorProvider = debugInteractorProvider;
  }

  public static MembersInjector<DebuggedActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<DebugInteractor> debugInteractorProvider) {
    return new DebuggedActivity_MembersInjector(analyticsGatewayProvider, debugInteractorProvider);
  }

  @Override
  public void injectMembers(DebuggedActivity instance) {
    // The analytics field is not assigned here but delegated to the other injector's helper,
    // before the debug interactor.
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectDebugInteractor(instance, debugInteractorProvider.get());
  }

  /**
   * Assigning the field directly works because debugInteractor is package-private and this class
   * sits in the same package.
   */
  public static void injectDebugInteractor(
      DebuggedActivity instance, DebugInteractor debugInteractor) {
    instance.debugInteractor = debugInteractor;
  }
}
