/*
 * Supplies the RxCertificateRepository returned by AppModule.provideRxCertificateRepository, which
 * takes no arguments. Only the module is stored. get calls through provideInstance to the static
 * proxy method, which invokes the module each time and throws a NullPointerException with a fixed
 * message if the repository is null.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.certificate.RxCertificateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxCertificateRepositoryFactory implements Factory<RxCertificateRepository> {
  private final AppModule module;

  public AppModule_ProvideRxCertificateRepositoryFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Static creation path with the same result as the constructor.
   */
  public static AppModule_ProvideRxCertificateRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideRxCertificateRepositoryFactory(module);
  }

  public static RxCertificateRepository provideInstance(AppModule module) {
    return proxyProvideRxCertificateRepository(module);
  }

  public static RxCertificateRepository proxyProvideRxCertificateRepository(AppModule instance) {
    RxCertificateRepository repository = instance.provideRxCertificateRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public RxCertificateRepository get() {
    return provideInstance(module);
  }
}
