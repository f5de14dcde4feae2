package com.bravenix.mail.di;

import com.bravenix.mail.presentation.sidemenu.presenter.SideMenuPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands a SideMenuPresenter obtained from the provider to DomainModule, which decides which
 * presenter is exposed.
 */
public final class DomainModule_ProvideSideMenuPresenterFactory implements Factory<SideMenuPresenter> {
  private final DomainModule module;

  private final Provider<SideMenuPresenter> sideMenuPresenterProvider;

  public DomainModule_ProvideSideMenuPresenterFactory(DomainModule module,
      Provider<SideMenuPresenter> sideMenuPresenterProvider) {
    this.module = module;
    this.sideMenuPresenterProvider = sideMenuPresenterProvider;
  }

  @Override
  public SideMenuPresenter get() {
    // The provider must not resolve back to this factory. If it did, get() would recurse until the
    // stack overflows.
    return proxyProvideSideMenuPresenter(module, sideMenuPresenterProvider.get());
  }

  public static DomainModule_ProvideSideMenuPresenterFactory create(DomainModule module,
      Provider<SideMenuPresenter> sideMenuPresenterProvider) {
    return new DomainModule_ProvideSideMenuPresenterFactory(module, sideMenuPresenterProvider);
  }
  public static SideMenuPresenter provideInstance(DomainModule module,
      Provider<SideMenuPresenter> sideMenuPresenterProvider) {
    return proxyProvideSideMenuPresenter(module, sideMenuPresenterProvider.get());
  }

  public static SideMenuPresenter proxyProvideSideMenuPresenter(DomainModule instance,
      SideMenuPresenter sideMenuPresenter) {
    // Each call passes in a freshly resolved presenter. Nothing here holds on to either one.
    SideMenuPresenter presenter = instance.provideSideMenuPresenter(sideMenuPresenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
