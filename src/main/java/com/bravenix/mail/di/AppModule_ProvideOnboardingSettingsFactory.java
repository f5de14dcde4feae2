/*
 * Supplies the OnBoarding object from AppModule.provideOnboardingSettings. The module is the only
 * state held. Both get and provideInstance end in the static proxy method, which calls the module
 * on each request and rejects null.
 */
package com.bravenix.mail.di;

import com.bravenix.cloudoffice.onboarding.OnBoarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOnboardingSettingsFactory implements Factory<OnBoarding> {
  private final AppModule module;

  public AppModule_ProvideOnboardingSettingsFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideOnboardingSettingsFactory create(AppModule module) {
    return new AppModule_ProvideOnboardingSettingsFactory(module);
  }

  public static OnBoarding provideInstance(AppModule module) {
    return proxyProvideOnboardingSettings(module);
  }

  public static OnBoarding proxyProvideOnboardingSettings(AppModule instance) {
    OnBoarding onBoarding = instance.provideOnboardingSettings();
    // A null OnBoarding stops here with a NullPointerException instead of being injected.
    Preconditions.checkNotNull(onBoarding, "Cannot return null from a non-@Nullable @Provides method");
    return onBoarding;
  }

  @Override
  public OnBoarding get() {
    return provideInstance(module);
  }
}
