/*
 * Wraps AppModule.provideStoreRepository as a Dagger Factory with no dependencies. get(),
 * provideInstance and proxyProvideStoreRepository form a single chain that ends in the module call
 * and a null check.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.store.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository> {
  private final AppModule module;

  public AppModule_ProvideStoreRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideStoreRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideStoreRepositoryFactory(module);
  }

  public static StoreRepository provideInstance(AppModule module) {
    return proxyProvideStoreRepository(module);
  }

  public static StoreRepository proxyProvideStoreRepository(AppModule instance) {
    StoreRepository storeRepository = instance.provideStoreRepository();
    Preconditions.checkNotNull(storeRepository, "Cannot return null from a non-@Nullable @Provides method");
    return storeRepository;
  }

  @Override
  public StoreRepository get() {
    // Nothing is cached here: each get() calls provideStoreRepository again, so reuse of one
    // instance must come from outside this class.
    return provideInstance(module);
  }
}
