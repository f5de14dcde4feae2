/*
 * Builds a SecuritySettingsPresenter by passing a CertificateInfoRepository to
 * AppModule.provideSecuritySettingsPresenter. The repository's Provider is stored at construction
 * and resolved on every get, so each call gives the module whatever repository instance the
 * provider yields at that moment. The module's result is null-checked before it is returned, and
 * no presenter is cached here.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSecuritySettingsPresenterFactory implements Factory<SecuritySettingsPresenter> {
  private final AppModule module;

  private final Provider<CertificateInfoRepository> certificateInfoRepositoryProvider;

  public AppModule_ProvideSecuritySettingsPresenterFactory(AppModule module,
      Provider<CertificateInfoRepository> certificateInfoRepositoryProvider) {
    this.module = module;
    this.certificateInfoRepositoryProvider = certificateInfoRepositoryProvider;
  }

  public static AppModule_ProvideSecuritySettingsPresenterFactory create(AppModule module,
      Provider<CertificateInfoRepository> certificateInfoRepositoryProvider) {
    return new AppModule_ProvideSecuritySettingsPresenterFactory(module, certificateInfoRepositoryProvider);
  }

  public static SecuritySettingsPresenter provideInstance(AppModule module,
      Provider<CertificateInfoRepository> certificateInfoRepositoryProvider) {
    // The repository is fetched first; if that throws, no presenter is built.
    return proxyProvideSecuritySettingsPresenter(module, certificateInfoRepositoryProvider.get());
  }

  public static SecuritySettingsPresenter proxyProvideSecuritySettingsPresenter(AppModule instance,
      CertificateInfoRepository certificateInfoRepository) {
    SecuritySettingsPresenter presenter = instance.provideSecuritySettingsPresenter(certificateInfoRepository);
    // A null from the module surfaces here as a NullPointerException with this message, instead of
    // failing later wherever the presenter is used.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public SecuritySettingsPresenter get() {
    return provideInstance(module, certificateInfoRepositoryProvider);
  }
}
