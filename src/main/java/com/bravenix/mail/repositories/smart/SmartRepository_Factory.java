/*
 * Dagger Factory for SmartRepository that builds a new instance, with its own smart account and
 * folders, on every get call; the static helpers build the factory or the repository directly.
 */
package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartRepository_Factory implements Factory<SmartRepository> {
  private final Provider<IResourceInteractor> resourceInteractorProvider;

  public SmartRepository_Factory(Provider<IResourceInteractor> resourceInteractorProvider) {
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  @Override
  public SmartRepository get() {
    return provideInstance(resourceInteractorProvider);
  }

  public static SmartRepository_Factory create(
      Provider<IResourceInteractor> resourceInteractorProvider) {
    return new SmartRepository_Factory(resourceInteractorProvider);
  }

  /** Proxies {@link SmartRepository#SmartRepository} */
  public static SmartRepository newSmartRepository(IResourceInteractor resourceInteractor) {
    return new SmartRepository(resourceInteractor);
  }

  public static SmartRepository provideInstance(
      Provider<IResourceInteractor> resourceInteractorProvider) {
    // Each call creates fresh account and folder objects, so one shared set across the app depends
    // on how users of this factory scope it.
    return new SmartRepository(resourceInteractorProvider.get());
  }
}
