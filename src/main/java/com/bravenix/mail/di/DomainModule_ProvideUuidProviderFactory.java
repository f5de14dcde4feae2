/*
 * Supplies a UuidProvider from the module's no-argument provideUuidProvider, calling it on every
 * get() and throwing a NullPointerException if it returns null. create, provideInstance and get
 * all end in proxyProvideUuidProvider.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.UuidProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideUuidProviderFactory implements Factory<UuidProvider> {
  private final DomainModule module;

  public DomainModule_ProvideUuidProviderFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public UuidProvider get() {
    return proxyProvideUuidProvider(module);
  }

  public static DomainModule_ProvideUuidProviderFactory create(DomainModule module) {
    return new DomainModule_ProvideUuidProviderFactory(module);
  }
  public static UuidProvider provideInstance(DomainModule module) {
    return proxyProvideUuidProvider(module);
  }

  public static UuidProvider proxyProvideUuidProvider(DomainModule instance) {
    // Nothing is cached here, so whether the same provider comes back each time depends only on
    // the module.
    UuidProvider provider = instance.provideUuidProvider();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
