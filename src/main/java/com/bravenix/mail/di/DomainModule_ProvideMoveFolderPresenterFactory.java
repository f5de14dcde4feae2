/*
 * Supplies the MoveFolderPresenter binding by handing a MoveFolderPresenterImpl to
 * DomainModule.provideMoveFolderPresenter. get() calls provideInstance, which resolves the
 * implementation from its Provider and passes it to the proxy method, where the module call is
 * made and a null result is rejected.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideMoveFolderPresenterFactory implements Factory<MoveFolderPresenter> {
  private final DomainModule module;

  /**
   * This provider is queried once per get() call. Whether that yields a fresh or a shared
   * implementation depends on the provider's own binding, not on this class.
   */
  private final Provider<MoveFolderPresenterImpl> moveFolderPresenterProvider;

  public DomainModule_ProvideMoveFolderPresenterFactory(
      DomainModule module, Provider<MoveFolderPresenterImpl> moveFolderPresenterProvider) {
    this.module = module;
    this.moveFolderPresenterProvider = moveFolderPresenterProvider;
  }

  public static DomainModule_ProvideMoveFolderPresenterFactory create(
      DomainModule module, Provider<MoveFolderPresenterImpl> moveFolderPresenterProvider) {
    return new DomainModule_ProvideMoveFolderPresenterFactory(module, moveFolderPresenterProvider);
  }

  /**
   * Takes the provider rather than the value, so the implementation is resolved only when a
   * presenter is actually requested.
   */
  public static MoveFolderPresenter provideInstance(
      DomainModule module, Provider<MoveFolderPresenterImpl> moveFolderPresenterProvider) {
    return proxyProvideMoveFolderPresenter(module, moveFolderPresenterProvider.get());
  }

  public static MoveFolderPresenter proxyProvideMoveFolderPresenter(
      DomainModule instance, MoveFolderPresenterImpl moveFolderPresenter) {
    // The module method's result is passed to Preconditions.checkNotNull together with the message for a null return
    // from a non-@Nullable @Provides method.
    return Preconditions.checkNotNull(
        instance.provideMoveFolderPresenter(moveFolderPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MoveFolderPresenter get() {
    return provideInstance(module, moveFolderPresenterProvider);
  }
}
