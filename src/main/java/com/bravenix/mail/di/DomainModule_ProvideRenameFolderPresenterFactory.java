/*
 * Provides the RenameFolderPresenter interface binding by passing a RenameFolderPresenterImpl to
 * DomainModule.provideRenameFolderPresenter. get() resolves the implementation through
 * provideInstance, and the proxy method makes the module call and rejects a null result.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRenameFolderPresenterFactory
    implements Factory<RenameFolderPresenter> {
  private final DomainModule module;

  /**
   * Supplies the concrete implementation; the module method decides what is returned under the
   * interface type.
   */
  private final Provider<RenameFolderPresenterImpl> renameFolderPresenterProvider;

  public DomainModule_ProvideRenameFolderPresenterFactory(
      DomainModule module, Provider<RenameFolderPresenterImpl> renameFolderPresenterProvider) {
    this.module = module;
    this.renameFolderPresenterProvider = renameFolderPresenterProvider;
  }

  public static DomainModule_ProvideRenameFolderPresenterFactory create(
      DomainModule module, Provider<RenameFolderPresenterImpl> renameFolderPresenterProvider) {
    return new DomainModule_ProvideRenameFolderPresenterFactory(
        module, renameFolderPresenterProvider);
  }

  /**
   * Resolves the implementation only when a presenter is requested, with one provider lookup per
   * call.
   */
  public static RenameFolderPresenter provideInstance(
      DomainModule module, Provider<RenameFolderPresenterImpl> renameFolderPresenterProvider) {
    return proxyProvideRenameFolderPresenter(module, renameFolderPresenterProvider.get());
  }

  public static RenameFolderPresenter proxyProvideRenameFolderPresenter(
      DomainModule instance, RenameFolderPresenterImpl renameFolderPresenter) {
    // The module result is passed to Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(
        instance.provideRenameFolderPresenter(renameFolderPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No presenter is kept between calls; each call repeats the lookup and the module call.
   */
  @Override
  public RenameFolderPresenter get() {
    return provideInstance(module, renameFolderPresenterProvider);
  }
}
