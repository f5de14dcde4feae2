/*
 * Factory for the SettingsInteractor binding, which SettingsModule satisfies by returning the
 * SettingsInteractorImpl it is given. get() goes through provideInstance, which draws the
 * implementation from settingsInteractorProvider. It then goes through proxySettingsInteractor,
 * which calls the module and checks the result for null.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.domain.settings.SettingsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final SettingsModule module;

  /**
   * Resolved on each get(); the factory holds no instance of its own.
   */
  private final Provider<SettingsInteractorImpl> settingsInteractorProvider;

  public SettingsModule_SettingsInteractorFactory(
      SettingsModule module,
      Provider<SettingsInteractorImpl> settingsInteractorProvider) {
    this.module = module;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideInstance(module, settingsInteractorProvider);
  }

  public static SettingsModule_SettingsInteractorFactory create(
      SettingsModule module,
      Provider<SettingsInteractorImpl> settingsInteractorProvider) {
    return new SettingsModule_SettingsInteractorFactory(module, settingsInteractorProvider);
  }

  public static SettingsInteractor provideInstance(
      SettingsModule module, Provider<SettingsInteractorImpl> settingsInteractorProvider) {
    return proxySettingsInteractor(module, settingsInteractorProvider.get());
  }

  public static SettingsInteractor proxySettingsInteractor(
      SettingsModule instance, SettingsInteractorImpl settingsInteractor) {
    // With the module shown, the result is the same object that was passed in, so the interface
    // and the implementation refer to one instance.
    SettingsInteractor result = instance.settingsInteractor(settingsInteractor);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
