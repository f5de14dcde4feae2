package com.bravenix.newmail.di.module.component;

import com.bravenix.mail.presentation.letters.presenter.LettersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts LettersModule.provideLetterPresenter to a Provider. Nothing is cached here, so each get()
 * asks lettersPresenterProvider again. Any single-instance behavior must come from that provider
 * or from the module.
 */
public final class LettersModule_ProvideLetterPresenterFactory implements Factory<LettersPresenter> {
  private final LettersModule module;

  private final Provider<LettersPresenter> lettersPresenterProvider;

  public LettersModule_ProvideLetterPresenterFactory(
      LettersModule module, Provider<LettersPresenter> lettersPresenterProvider) {
    this.module = module;
    this.lettersPresenterProvider = lettersPresenterProvider;
  }

  @Override
  public LettersPresenter get() {
    return provideInstance(module, lettersPresenterProvider);
  }

  public static LettersModule_ProvideLetterPresenterFactory create(
      LettersModule module, Provider<LettersPresenter> lettersPresenterProvider) {
    return new LettersModule_ProvideLetterPresenterFactory(module, lettersPresenterProvider);
  }

  public static LettersPresenter provideInstance(
      LettersModule module, Provider<LettersPresenter> lettersPresenterProvider) {
    return proxyProvideLetterPresenter(module, lettersPresenterProvider.get());
  }

  /**
   * Static entry point for callers that already hold a presenter and only need the module's
   * mapping applied.
   */
  public static LettersPresenter proxyProvideLetterPresenter(
      LettersModule instance, LettersPresenter lettersPresenter) {
    LettersPresenter presenter = instance.provideLetterPresenter(lettersPresenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
