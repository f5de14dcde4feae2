/*
 * A Dagger factory for IFoldersInteractor. get() resolves a FoldersInteractor from its provider,
 * passes it through LettersModule.provideFolderInteractor, which returns it unchanged, and then
 * checks that the result is not null. Nothing is cached here.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.mail.domain.folders.FoldersInteractor;
import com.bravenix.mail.domain.folders.IFoldersInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LettersModule_ProvideFolderInteractorFactory implements Factory<IFoldersInteractor> {
  private final LettersModule module;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  public LettersModule_ProvideFolderInteractorFactory(LettersModule module,
      Provider<FoldersInteractor> foldersInteractorProvider) {
    this.module=module;
    this.foldersInteractorProvider=foldersInteractorProvider;
  }

  @Override
  public IFoldersInteractor get() {
    return provideInstance(module, foldersInteractorProvider);
  }

  public static LettersModule_ProvideFolderInteractorFactory create(LettersModule module,
      Provider<FoldersInteractor> foldersInteractorProvider) {
    return new LettersModule_ProvideFolderInteractorFactory(module, foldersInteractorProvider);
  }

  public static IFoldersInteractor provideInstance(LettersModule module,
      Provider<FoldersInteractor> foldersInteractorProvider) {
    // The provider is called on every get(), so whether callers share one interactor depends only
    // on how FoldersInteractor is bound. The module method adds no scope of its own.
    return proxyProvideFolderInteractor(module, foldersInteractorProvider.get());
  }

  public static IFoldersInteractor proxyProvideFolderInteractor(LettersModule instance,
      FoldersInteractor foldersInteractor) {
    return Preconditions.checkNotNull(instance.provideFolderInteractor(foldersInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
