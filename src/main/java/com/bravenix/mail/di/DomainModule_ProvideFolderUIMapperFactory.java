/*
 * get hands the stored module and resource-interactor provider to provideInstance. provideInstance
 * resolves the provider and calls the static proxy, where the module method runs and a null mapper
 * is rejected.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.presentation.sidemenu.presenter.SMFolderUIMapper;
import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SMFolderUIMapper from DomainModule.provideFolderUIMapper, which builds it from the
 * resource interactor.
 */
public final class DomainModule_ProvideFolderUIMapperFactory implements Factory<SMFolderUIMapper> {
  private final DomainModule module;

  /**
   * Kept as a provider so the resource interactor is only obtained when get runs, not when the
   * factory is built.
   */
  private final Provider<IResourceInteractor> resourceInteractorProvider;

  /**
   * Stores its arguments without checking them; a null provider only fails once get calls it.
   */
  public DomainModule_ProvideFolderUIMapperFactory(DomainModule module, Provider<IResourceInteractor> resourceInteractorProvider) {
    this.module = module;
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  public static DomainModule_ProvideFolderUIMapperFactory create(DomainModule module, Provider<IResourceInteractor> resourceInteractorProvider) {
    return new DomainModule_ProvideFolderUIMapperFactory(module, resourceInteractorProvider);
  }

  /** Proxies {@link DomainModule#provideFolderUIMapper(IResourceInteractor)}. */
  public static SMFolderUIMapper proxyProvideFolderUIMapper(DomainModule instance, IResourceInteractor resourceInteractor) {
    SMFolderUIMapper provided = instance.provideFolderUIMapper(resourceInteractor);
    // Throws a NullPointerException with this message if provideFolderUIMapper returns null, so
    // get never hands out a null mapper.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public SMFolderUIMapper get() {
    // Delegates to provideInstance with this object's stored module and provider.
    return provideInstance(module, resourceInteractorProvider);
  }

  public static SMFolderUIMapper provideInstance(DomainModule module, Provider<IResourceInteractor> resourceInteractorProvider2) {
    // The resource interactor is resolved on every call, so nothing is held between calls here.
    return proxyProvideFolderUIMapper(module, resourceInteractorProvider2.get());
  }
}
