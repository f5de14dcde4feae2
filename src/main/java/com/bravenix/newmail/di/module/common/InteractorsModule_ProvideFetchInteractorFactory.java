/*
 * Dagger Factory for FetchInteractor. Each get() pulls a DisabledFetchRepository from its provider
 * and hands it to InteractorsModule.provideFetchInteractor through the static proxy, which checks
 * the result against null. Nothing is cached here, so the @Singleton rule on the module method has
 * to be enforced by whatever wraps this factory.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.mail.domain.message.interactor.DisabledFetchRepository;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideFetchInteractorFactory implements Factory<FetchInteractor> {
  private final InteractorsModule module;

  private final Provider<DisabledFetchRepository> disabledFetchRepositoryProvider;

  public InteractorsModule_ProvideFetchInteractorFactory(
      InteractorsModule module, Provider<DisabledFetchRepository> disabledFetchRepositoryProvider) {
    this.module = module;
    this.disabledFetchRepositoryProvider = disabledFetchRepositoryProvider;
  }

  @Override
  public FetchInteractor get() {
    // Delegates to the static path so that callers holding no factory instance can use the same
    // logic.
    return provideInstance(module, disabledFetchRepositoryProvider);
  }

  public static FetchInteractor provideInstance(
      InteractorsModule module,
      Provider<DisabledFetchRepository> disabledFetchRepositoryProvider) {
    // The repository is fetched at call time, not at construction, so a lazily created dependency
    // is only resolved when an interactor is requested.
    return proxyProvideFetchInteractor(module, disabledFetchRepositoryProvider.get());
  }

  /**
   * Static entry point that only stores the module and provider; no dependency is touched until
   * get().
   */
  public static InteractorsModule_ProvideFetchInteractorFactory create(
      InteractorsModule module, Provider<DisabledFetchRepository> disabledFetchRepositoryProvider) {
    return new InteractorsModule_ProvideFetchInteractorFactory(
        module, disabledFetchRepositoryProvider);
  }

  public static FetchInteractor proxyProvideFetchInteractor(
      InteractorsModule instance, DisabledFetchRepository disabledFetchRepository) {
    FetchInteractor interactor = instance.provideFetchInteractor(disabledFetchRepository);
    // A null from the module method becomes a NullPointerException here, not a null returned to
    // the caller.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
