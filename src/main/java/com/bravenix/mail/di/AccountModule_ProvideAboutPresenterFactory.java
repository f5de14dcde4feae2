/*
 * Supplies the IAboutPresenter binding: get() resolves the OnBoarding, Crashlytics and Feedback
 * providers, passes the values to the module's provideAboutPresenter, and returns the result after
 * a null check.
 */
package com.bravenix.mail.di;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.newmail.utils.Crashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAboutPresenterFactory implements Factory<IAboutContractor.IAboutPresenter> {
    private final AccountModule module;
    /**
     * One provider per presenter dependency, each called only when get() runs.
     */
    private final Provider<OnBoarding> onboardingProvider;
    private final Provider<Crashlytics> crashlyticsProvider;
    private final Provider<Feedback> feedbackProvider;

    public AccountModule_ProvideAboutPresenterFactory(AccountModule module, Provider<OnBoarding> onboardingProvider, Provider<Crashlytics> crashlyticsProvider, Provider<Feedback> feedbackProvider) {
        this.module = module;
        this.onboardingProvider = onboardingProvider;
        this.crashlyticsProvider = crashlyticsProvider;
        this.feedbackProvider = feedbackProvider;
    }

    /**
     * Each call produces a new presenter through the module. The singleton scope on the module
     * method holds only if this factory's holder caches the result.
     */
    @Override
    public IAboutContractor.IAboutPresenter get() {
        return provideInstance(module, onboardingProvider, crashlyticsProvider, feedbackProvider);
    }

    /**
     * Arguments resolve left to right, onboarding first, so if an earlier provider fails, the
     * later providers are never called.
     */
    public static IAboutContractor.IAboutPresenter provideInstance(AccountModule module, Provider<OnBoarding> onboardingProvider, Provider<Crashlytics> crashlyticsProvider, Provider<Feedback> feedbackProvider) {
        return proxyProvideAboutPresenter(module, onboardingProvider.get(), crashlyticsProvider.get(), feedbackProvider.get());
    }

    /**
     * Equivalent to the constructor; no provider is called yet.
     */
    public static AccountModule_ProvideAboutPresenterFactory create(AccountModule module, Provider<OnBoarding> onboardingProvider, Provider<Crashlytics> crashlyticsProvider, Provider<Feedback> feedbackProvider) {
        return new AccountModule_ProvideAboutPresenterFactory(module, onboardingProvider, crashlyticsProvider, feedbackProvider);
    }

    /**
     * Takes resolved values, so the presenter can be built without providers.
     */
    public static IAboutContractor.IAboutPresenter proxyProvideAboutPresenter(AccountModule instance, OnBoarding onBoarding, Crashlytics crashlytics, Feedback feedback) {
        // The presenter is passed to Preconditions.checkNotNull with the non-null message before being returned.
        return Preconditions.checkNotNull(instance.provideAboutPresenter(onBoarding, crashlytics, feedback), "Cannot return null from a non-@Nullable @Provides method");
    }
}
