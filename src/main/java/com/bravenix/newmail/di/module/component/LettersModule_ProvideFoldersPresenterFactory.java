/*
 * A Dagger factory for IFoldersPresenter. get() obtains a FoldersPresenter from its provider,
 * routes it through LettersModule.provideFoldersPresenter, which hands back the same object, and
 * rejects a null result with a NullPointerException. This class keeps no instance between calls.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.mail.presentation.folders.presenter.FoldersPresenter;
import com.bravenix.mail.presentation.folders.presenter.IFoldersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LettersModule_ProvideFoldersPresenterFactory implements Factory<IFoldersPresenter> {
  private final LettersModule module;

  private final Provider<FoldersPresenter> foldersPresenterProvider;

  public LettersModule_ProvideFoldersPresenterFactory(LettersModule module,
      Provider<FoldersPresenter> foldersPresenterProvider) {
    this.module=module;
    this.foldersPresenterProvider=foldersPresenterProvider;
  }

  @Override
  public IFoldersPresenter get() {
    return provideInstance(module, foldersPresenterProvider);
  }

  public static LettersModule_ProvideFoldersPresenterFactory create(LettersModule module,
      Provider<FoldersPresenter> foldersPresenterProvider) {
    return new LettersModule_ProvideFoldersPresenterFactory(module, foldersPresenterProvider);
  }

  public static IFoldersPresenter provideInstance(LettersModule module,
      Provider<FoldersPresenter> foldersPresenterProvider) {
    // A fresh get() on the provider happens each time. The presenter is reused only if the
    // FoldersPresenter binding itself is scoped; the module method only retypes it as the
    // interface.
    return proxyProvideFoldersPresenter(module, foldersPresenterProvider.get());
  }

  public static IFoldersPresenter proxyProvideFoldersPresenter(LettersModule instance,
      FoldersPresenter foldersPresenter) {
    return Preconditions.checkNotNull(instance.provideFoldersPresenter(foldersPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
