/*
 * Supplies a SearchResponseMapper built by LettersModule.provideSearchResponseMapper from a
 * LetterUIMapper. get() delegates to the static provideInstance, which resolves the LetterUIMapper
 * and hands it to proxyProvideSearchResponseMapper. That method calls the module and throws
 * NullPointerException if it returned null. Nothing is cached, so each get() asks the module for a
 * mapper again.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.mail.presentation.letters.presenter.LetterUIMapper;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResponseMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LettersModule_ProvideSearchResponseMapperFactory
    implements Factory<SearchResponseMapper> {
  private final LettersModule module;

  private final Provider<LetterUIMapper> letterUIMapperProvider;

  public LettersModule_ProvideSearchResponseMapperFactory(
      LettersModule module, Provider<LetterUIMapper> letterUIMapperProvider) {
    this.module = module;
    this.letterUIMapperProvider = letterUIMapperProvider;
  }

  @Override
  public SearchResponseMapper get() {
    return provideInstance(module, letterUIMapperProvider);
  }

  public static LettersModule_ProvideSearchResponseMapperFactory create(
      LettersModule module, Provider<LetterUIMapper> letterUIMapperProvider) {
    return new LettersModule_ProvideSearchResponseMapperFactory(module, letterUIMapperProvider);
  }

  public static SearchResponseMapper provideInstance(
      LettersModule module, Provider<LetterUIMapper> letterUIMapperProvider) {
    // The LetterUIMapper is resolved on every call. Whether it is the same object the letter
    // presenter receives depends on that binding's scope, not on this factory.
    return proxyProvideSearchResponseMapper(module, letterUIMapperProvider.get());
  }

  public static SearchResponseMapper proxyProvideSearchResponseMapper(
      LettersModule instance, LetterUIMapper letterUIMapper) {
    SearchResponseMapper mapper = instance.provideSearchResponseMapper(letterUIMapper);
    Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
