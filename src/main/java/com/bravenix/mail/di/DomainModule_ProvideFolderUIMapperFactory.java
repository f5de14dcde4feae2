package com.bravenix.mail.di;

import com.bravenix.mail.presentation.sidemenu.presenter.SMFolderUIMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes an SMFolderUIMapper and yields one of the same type. The module method decides whether it
 * returns that very instance.
 */
public final class DomainModule_ProvideFolderUIMapperFactory implements Factory<SMFolderUIMapper> {
  private final DomainModule module;

  private final Provider<SMFolderUIMapper> smFolderUIMapperProvider;

  public DomainModule_ProvideFolderUIMapperFactory(DomainModule module, Provider<SMFolderUIMapper> smFolderUIMapperProvider) {
    this.module = module;
    this.smFolderUIMapperProvider = smFolderUIMapperProvider;
  }

  public static DomainModule_ProvideFolderUIMapperFactory create(DomainModule module, Provider<SMFolderUIMapper> smFolderUIMapperProvider) {
    return new DomainModule_ProvideFolderUIMapperFactory(module, smFolderUIMapperProvider);
  }

  /** Proxies {@link DomainModule#provideFolderUIMapper(SMFolderUIMapper)}. */
  public static SMFolderUIMapper proxyProvideFolderUIMapper(DomainModule instance, SMFolderUIMapper smFolderUIMapper) {
    SMFolderUIMapper provided = instance.provideFolderUIMapper(smFolderUIMapper);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public SMFolderUIMapper get() {
    return provideInstance(module, smFolderUIMapperProvider);
  }

  public static SMFolderUIMapper provideInstance(DomainModule module, Provider<SMFolderUIMapper> smFolderUIMapperProvider2) {
    // The input mapper is resolved on every call, so nothing is held between calls here.
    return proxyProvideFolderUIMapper(module, smFolderUIMapperProvider2.get());
  }
}
