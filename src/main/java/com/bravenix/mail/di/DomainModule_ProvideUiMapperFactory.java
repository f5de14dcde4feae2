/*
 * Supplies an SMAccountUIMapper. It resolves the resource interactor Provider and passes the value
 * through proxyProvideUiMapper to DomainModule.provideUiMapper, which builds the mapper; the proxy
 * then null-checks the result. get() and the static provideInstance take the same path, and the
 * factory keeps only the module and that one Provider.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.presentation.sidemenu.presenter.SMAccountUIMapper;
import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SMAccountUIMapper from DomainModule.provideUiMapper, which builds it from the resource
 * interactor.
 */
public final class DomainModule_ProvideUiMapperFactory implements Factory<SMAccountUIMapper> {
  private final DomainModule module;

  /**
   * Read on each get(); the factory never stores the resolved IResourceInteractor.
   */
  private final Provider<IResourceInteractor> resourceInteractorProvider;

  /**
   * Stores references only. A null argument fails later, in get(), with a NullPointerException.
   */
  public DomainModule_ProvideUiMapperFactory(DomainModule module,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    this.module = module;
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  @Override
  public SMAccountUIMapper get() {
    return proxyProvideUiMapper(module, resourceInteractorProvider.get());
  }

  public static DomainModule_ProvideUiMapperFactory create(DomainModule module,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    return new DomainModule_ProvideUiMapperFactory(module, resourceInteractorProvider);
  }
  public static SMAccountUIMapper provideInstance(DomainModule module,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    return proxyProvideUiMapper(module, resourceInteractorProvider.get());
  }

  public static SMAccountUIMapper proxyProvideUiMapper(DomainModule instance,
      IResourceInteractor resourceInteractor) {
    // Each get() builds a mapper from a newly resolved resource interactor. No result is cached here.
    SMAccountUIMapper mapper = instance.provideUiMapper(resourceInteractor);
    // A null mapper from the module becomes a NullPointerException with this message.
    Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
