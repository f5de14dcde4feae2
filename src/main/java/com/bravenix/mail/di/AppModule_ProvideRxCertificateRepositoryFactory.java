package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.certificate.RxCertificateRepository;

import dagger.a.b;
import dagger.a.d_2;

/**
 * Supplies the RxCertificateRepository from AppModule with no inputs. Each get() calls
 * provideRxCertificateRepository again, so whether instances are shared depends on that module
 * method, not on this class.
 */
public final class AppModule_ProvideRxCertificateRepositoryFactory implements b<RxCertificateRepository> {
  private final AppModule module;

  public AppModule_ProvideRxCertificateRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideRxCertificateRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideRxCertificateRepositoryFactory(module);
  }

  public static RxCertificateRepository provideInstance(AppModule module) {
    return proxyProvideRxCertificateRepository(module);
  }

  public static RxCertificateRepository proxyProvideRxCertificateRepository(AppModule instance) {
    RxCertificateRepository repository = instance.provideRxCertificateRepository();
    d_2.a(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public RxCertificateRepository get() {
    return provideInstance(module);
  }
}
