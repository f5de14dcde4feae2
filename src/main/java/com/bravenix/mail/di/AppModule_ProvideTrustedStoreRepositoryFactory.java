/*
 * Wraps AppModule.provideTrustedStoreRepository as a dependency-free Dagger Factory. get() runs
 * the same three-step chain as the other module factories: provideInstance, then the proxy method,
 * then the module call and a null check.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.store.TrustedStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrustedStoreRepositoryFactory implements Factory<TrustedStoreRepository> {
  private final AppModule module;

  public AppModule_ProvideTrustedStoreRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideTrustedStoreRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideTrustedStoreRepositoryFactory(module);
  }

  public static TrustedStoreRepository provideInstance(AppModule module) {
    return proxyProvideTrustedStoreRepository(module);
  }

  public static TrustedStoreRepository proxyProvideTrustedStoreRepository(AppModule instance) {
    // The module is asked again on each call; this class keeps no reference to earlier results.
    TrustedStoreRepository trustedStoreRepository = instance.provideTrustedStoreRepository();
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNull(trustedStoreRepository, "Cannot return null from a non-@Nullable @Provides method");
    return trustedStoreRepository;
  }

  @Override
  public TrustedStoreRepository get() {
    return provideInstance(module);
  }
}
