/*
 * Supplies the RxStoreRepository from AppModule.provideRxStoreRepository, which takes no
 * arguments. The only state is the module reference. Each get call invokes the module method again
 * through provideInstance and the static proxy, and a null repository becomes a
 * NullPointerException before it leaves this class.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.store.RxStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxStoreRepositoryFactory implements Factory<RxStoreRepository> {
  private final AppModule module;

  public AppModule_ProvideRxStoreRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideRxStoreRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideRxStoreRepositoryFactory(module);
  }

  public static RxStoreRepository provideInstance(AppModule module) {
    return proxyProvideRxStoreRepository(module);
  }

  public static RxStoreRepository proxyProvideRxStoreRepository(AppModule instance) {
    RxStoreRepository repository = instance.provideRxStoreRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public RxStoreRepository get() {
    return provideInstance(module);
  }
}
