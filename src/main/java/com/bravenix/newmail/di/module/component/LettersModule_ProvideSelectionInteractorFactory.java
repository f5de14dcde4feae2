/*
 * Binds the SelectionInteractor interface by passing a resolved SelectionInteractorImpl to
 * LettersModule.provideSelectionInteractor. get() delegates to the static provideInstance, which
 * resolves the implementation and hands it to proxyProvideSelectionInteractor. That method returns
 * what the module returns and throws NullPointerException on null. Each get() resolves the
 * implementation again, so sharing one selection state across consumers depends on the scope of
 * the module binding or of SelectionInteractorImpl.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.message.SelectionInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LettersModule_ProvideSelectionInteractorFactory implements Factory<SelectionInteractor> {
  private final LettersModule module;

  /**
   * Typed as the concrete SelectionInteractorImpl rather than the interface, so it is a different
   * binding key and resolving it does not route back through this factory.
   */
  private final Provider<SelectionInteractorImpl> selectionInteractorProvider;

  public LettersModule_ProvideSelectionInteractorFactory(
      LettersModule module, Provider<SelectionInteractorImpl> selectionInteractorProvider) {
    this.module = module;
    this.selectionInteractorProvider = selectionInteractorProvider;
  }

  @Override
  public SelectionInteractor get() {
    return provideInstance(module, selectionInteractorProvider);
  }

  public static LettersModule_ProvideSelectionInteractorFactory create(
      LettersModule module, Provider<SelectionInteractorImpl> selectionInteractorProvider) {
    return new LettersModule_ProvideSelectionInteractorFactory(module, selectionInteractorProvider);
  }

  public static SelectionInteractor provideInstance(
      LettersModule module, Provider<SelectionInteractorImpl> selectionInteractorProvider) {
    return proxyProvideSelectionInteractor(module, selectionInteractorProvider.get());
  }

  public static SelectionInteractor proxyProvideSelectionInteractor(
      LettersModule instance, SelectionInteractorImpl selectionInteractor) {
    SelectionInteractor interactor = instance.provideSelectionInteractor(selectionInteractor);
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
