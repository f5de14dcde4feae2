package com.bravenix.mail.di;

import com.bravenix.mail.presentation.sidemenu.presenter.SMAccountUIMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes a provided SMAccountUIMapper through DomainModule, which chooses the mapper that is
 * exposed.
 */
public final class DomainModule_ProvideUiMapperFactory implements Factory<SMAccountUIMapper> {
  private final DomainModule module;

  private final Provider<SMAccountUIMapper> smAccountUIMapperProvider;

  public DomainModule_ProvideUiMapperFactory(DomainModule module,
      Provider<SMAccountUIMapper> smAccountUIMapperProvider) {
    this.module = module;
    this.smAccountUIMapperProvider = smAccountUIMapperProvider;
  }

  @Override
  public SMAccountUIMapper get() {
    // The provider for the mapper must not lead back to this factory. Otherwise get() would call
    // itself until the stack overflows.
    return proxyProvideUiMapper(module, smAccountUIMapperProvider.get());
  }

  public static DomainModule_ProvideUiMapperFactory create(DomainModule module,
      Provider<SMAccountUIMapper> smAccountUIMapperProvider) {
    return new DomainModule_ProvideUiMapperFactory(module, smAccountUIMapperProvider);
  }
  public static SMAccountUIMapper provideInstance(DomainModule module,
      Provider<SMAccountUIMapper> smAccountUIMapperProvider) {
    return proxyProvideUiMapper(module, smAccountUIMapperProvider.get());
  }

  public static SMAccountUIMapper proxyProvideUiMapper(DomainModule instance,
      SMAccountUIMapper smAccountUIMapper) {
    // Each get() supplies a newly resolved mapper to the module. No result is cached here.
    SMAccountUIMapper mapper = instance.provideUiMapper(smAccountUIMapper);
    Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
