/*
 * Dagger Factory that builds AboutPresenter from providers of its three dependencies. The get
 * method resolves every provider anew on each call, so each call yields a fresh AboutPresenter
 * with no scoping added here. The create method wraps the providers in a factory, while
 * newAboutPresenter builds directly from ready instances.
 */
package com.bravenix.mail.about.presenter;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.newmail.utils.Crashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<OnBoarding> onBoardingProvider;

  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<Feedback> feedbackProvider;

  public AboutPresenter_Factory(Provider<OnBoarding> onBoardingProvider,
      Provider<Crashlytics> crashlyticsProvider, Provider<Feedback> feedbackProvider) {
    this.onBoardingProvider = onBoardingProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.feedbackProvider = feedbackProvider;
  }

  @Override
  public AboutPresenter get() {
    // Delegates to the static provideInstance so that callers without a factory object can build
    // the presenter the same way.
    return provideInstance(onBoardingProvider, crashlyticsProvider, feedbackProvider);
  }

  public static AboutPresenter_Factory create(Provider<OnBoarding> onBoardingProvider,
      Provider<Crashlytics> crashlyticsProvider, Provider<Feedback> feedbackProvider) {
    return new AboutPresenter_Factory(onBoardingProvider, crashlyticsProvider, feedbackProvider);
  }

  /** Proxies to {@link AboutPresenter#AboutPresenter(OnBoarding, Crashlytics, Feedback)} */
  public static AboutPresenter newAboutPresenter(OnBoarding onBoarding, Crashlytics crashlytics,
      Feedback feedback) {
    return new AboutPresenter(onBoarding, crashlytics, feedback);
  }

  public static AboutPresenter provideInstance(Provider<OnBoarding> onBoardingProvider,
      Provider<Crashlytics> crashlyticsProvider, Provider<Feedback> feedbackProvider) {
    // Providers are read in the constructor's parameter order: onboarding, crashlytics, feedback.
    return new AboutPresenter(onBoardingProvider.get(), crashlyticsProvider.get(),
        feedbackProvider.get());
  }
}
