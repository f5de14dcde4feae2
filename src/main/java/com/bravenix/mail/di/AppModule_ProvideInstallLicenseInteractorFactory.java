/*
 * Supplies an InstallLicenseInteractor from AppModule.provideInstallLicenseInteractor, which takes
 * no arguments, so the factory keeps only the module. Each get() runs the chain through
 * provideInstance and the proxy method anew, and this class caches no result between calls.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.InstallLicenseInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideInstallLicenseInteractorFactory implements Factory<InstallLicenseInteractor> {
  private final AppModule module;

  public AppModule_ProvideInstallLicenseInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public InstallLicenseInteractor get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideInstallLicenseInteractorFactory create(AppModule module) {
    return new AppModule_ProvideInstallLicenseInteractorFactory(module);
  }

  public static InstallLicenseInteractor provideInstance(AppModule module) {
    return proxyProvideInstallLicenseInteractor(module);
  }

  public static InstallLicenseInteractor proxyProvideInstallLicenseInteractor(AppModule instance) {
    InstallLicenseInteractor interactor = instance.provideInstallLicenseInteractor();
    // Rejects a null from the module method with a NullPointerException rather than returning it.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
