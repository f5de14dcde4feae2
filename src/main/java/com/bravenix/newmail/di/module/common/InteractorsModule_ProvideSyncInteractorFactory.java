/*
 * Dagger Factory for SyncInteractor. Each get() asks the provider for a SyncInteractorImpl, passes
 * it to InteractorsModule.provideSyncInteractor, which returns it unchanged, and null-checks the
 * result in the static proxy. The factory caches nothing, so one shared instance for the singleton
 * binding depends on the code that wraps it.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideSyncInteractorFactory implements Factory<SyncInteractor> {
  private final InteractorsModule module;

  private final Provider<SyncInteractorImpl> syncInteractorProvider;

  public InteractorsModule_ProvideSyncInteractorFactory(
      InteractorsModule module, Provider<SyncInteractorImpl> syncInteractorProvider) {
    this.module = module;
    this.syncInteractorProvider = syncInteractorProvider;
  }

  @Override
  public SyncInteractor get() {
    // Delegates to the static path shared with callers that hold no factory instance.
    return provideInstance(module, syncInteractorProvider);
  }

  public static SyncInteractor provideInstance(
      InteractorsModule module, Provider<SyncInteractorImpl> syncInteractorProvider) {
    // The implementation is resolved at call time, so its own dependencies are built only when a
    // SyncInteractor is requested.
    return proxyProvideSyncInteractor(module, syncInteractorProvider.get());
  }

  public static InteractorsModule_ProvideSyncInteractorFactory create(
      InteractorsModule module, Provider<SyncInteractorImpl> syncInteractorProvider) {
    return new InteractorsModule_ProvideSyncInteractorFactory(module, syncInteractorProvider);
  }

  public static SyncInteractor proxyProvideSyncInteractor(
      InteractorsModule instance, SyncInteractorImpl syncInteractor) {
    SyncInteractor interactor = instance.provideSyncInteractor(syncInteractor);
    // A null result throws NullPointerException here instead of reaching the injection site.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
