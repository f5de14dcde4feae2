/*
 * Supplies an AnalyticsInteractor from the DomainModule using an AnalyticsGateway and
 * AnalyticsSendUtils. get() hands the module and both providers to provideInstance, which resolves
 * the gateway first and the send utils second, then calls proxyProvideAnalyticsInteractor. That
 * method calls the module's provideAnalyticsInteractor with the two objects in the same order and
 * throws a NullPointerException if it returns null. The factory keeps no instance, so each get()
 * calls both providers and the module again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideAnalyticsInteractorFactory implements Factory<AnalyticsInteractor> {
    private final DomainModule module;

    private final Provider<AnalyticsGateway> analyticsGatewayProvider;

    private final Provider<AnalyticsSendUtils> analyticsSendUtilsProvider;

    /**
     * Arguments are stored without checks, so a null provider or module surfaces only on the first
     * get().
     */
    public DomainModule_ProvideAnalyticsInteractorFactory(DomainModule module,
            Provider<AnalyticsGateway> analyticsGatewayProvider,
            Provider<AnalyticsSendUtils> analyticsSendUtilsProvider) {
        this.module = module;
        this.analyticsGatewayProvider = analyticsGatewayProvider;
        this.analyticsSendUtilsProvider = analyticsSendUtilsProvider;
    }

    @Override
    public AnalyticsInteractor get() {
        return provideInstance(
                module,
                analyticsGatewayProvider,
                analyticsSendUtilsProvider);
    }

    public static DomainModule_ProvideAnalyticsInteractorFactory create(DomainModule module,
            Provider<AnalyticsGateway> analyticsGatewayProvider,
            Provider<AnalyticsSendUtils> analyticsSendUtilsProvider) {
    return new DomainModule_ProvideAnalyticsInteractorFactory(
                module,
                analyticsGatewayProvider,
                analyticsSendUtilsProvider);
    }

    public static AnalyticsInteractor provideInstance(final DomainModule module,
            Provider<AnalyticsGateway> analyticsGatewayProvider,
            Provider<AnalyticsSendUtils> analyticsSendUtilsProvider) {
        // Java evaluates these arguments left to right, so if the gateway provider throws, the
        // send-utils provider and the module method are never reached.
        return proxyProvideAnalyticsInteractor(
                module,
                analyticsGatewayProvider.get(),
                analyticsSendUtilsProvider.get());
    }

    public static AnalyticsInteractor proxyProvideAnalyticsInteractor(final DomainModule instance,
            AnalyticsGateway analyticsGateway,
            AnalyticsSendUtils analyticsSendUtils) {
        AnalyticsInteractor interactor = instance.provideAnalyticsInteractor(analyticsGateway, analyticsSendUtils);
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
