/*
 * Exposes PropertiesRepository from DomainModule.providePropertiesRepository. That method takes no
 * arguments, so the factory holds only the module and no providers.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.PropertiesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvidePropertiesRepositoryFactory
    implements Factory<PropertiesRepository> {
  private final DomainModule module;

  public DomainModule_ProvidePropertiesRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  public static DomainModule_ProvidePropertiesRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvidePropertiesRepositoryFactory(module);
  }

  /**
   * With no dependencies to resolve, provideInstance is a straight pass-through to the proxy
   * method.
   */
  public static PropertiesRepository provideInstance(DomainModule module) {
    return proxyProvidePropertiesRepository(module);
  }

  public static PropertiesRepository proxyProvidePropertiesRepository(DomainModule instance) {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null.
    return Preconditions.checkNotNull(
        instance.providePropertiesRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PropertiesRepository get() {
    return provideInstance(module);
  }
}
