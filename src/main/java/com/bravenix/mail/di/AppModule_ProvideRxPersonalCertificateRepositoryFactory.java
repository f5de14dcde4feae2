/*
 * Supplies the RxPersonalCertificateRepository from
 * AppModule.provideRxPersonalCertificateRepository, which needs no other bindings. The factory
 * holds only the module. get, provideInstance and the static proxy method form a straight chain
 * that calls the module on every request and stops a null repository with a NullPointerException.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.crypto.RxPersonalCertificateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxPersonalCertificateRepositoryFactory implements Factory<RxPersonalCertificateRepository> {
  private final AppModule module;

  public AppModule_ProvideRxPersonalCertificateRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideRxPersonalCertificateRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideRxPersonalCertificateRepositoryFactory(module);
  }

  public static RxPersonalCertificateRepository provideInstance(AppModule module) {
    return proxyProvideRxPersonalCertificateRepository(module);
  }

  /**
   * Static, so a repository can be built from a module instance without creating this factory.
   */
  public static RxPersonalCertificateRepository proxyProvideRxPersonalCertificateRepository(AppModule instance) {
    RxPersonalCertificateRepository repository = instance.provideRxPersonalCertificateRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public RxPersonalCertificateRepository get() {
    return provideInstance(module);
  }
}
