/*
 * Fills the package-visible analyticsGateway field of an AppLifecycleCallbacks. The field is set
 * when the component's inject call reaches injectMembers. injectMembers takes a value from the
 * provider each time and assigns it through the static injectAnalyticsGateway. The static method
 * writes the field directly, so another caller can also set a gateway it already holds.
 */
package com.bravenix.mail;

import com.bravenix.mail.analytics.AnalyticsGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppLifecycleCallbacks_MembersInjector implements
        MembersInjector<AppLifecycleCallbacks> {

    private final Provider<AnalyticsGateway> analyticsGatewayProvider;

    public AppLifecycleCallbacks_MembersInjector(
            Provider<AnalyticsGateway> analyticsGatewayProvider) {
        this.analyticsGatewayProvider = analyticsGatewayProvider;
    }

    public static MembersInjector<AppLifecycleCallbacks> create(
            Provider<AnalyticsGateway> analyticsGatewayProvider) {
        return new AppLifecycleCallbacks_MembersInjector(analyticsGatewayProvider);
    }

    public static void injectAnalyticsGateway(AppLifecycleCallbacks instance,
                                              AnalyticsGateway analyticsGateway) {
        instance.analyticsGateway = analyticsGateway;
    }

    @Override
    public void injectMembers(AppLifecycleCallbacks instance) {
        injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    }
}
