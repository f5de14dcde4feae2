/*
 * Dagger Factory that builds an SMAccountUIMapper from a Provider of IResourceInteractor. Each
 * get() makes a new mapper, and create only wraps the provider.
 */
package com.bravenix.mail.presentation.sidemenu.presenter;

import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SMAccountUIMapper_Factory implements Factory<SMAccountUIMapper> {
  private final Provider<IResourceInteractor> resourceInteractorProvider;

  public SMAccountUIMapper_Factory(
      Provider<IResourceInteractor> resourceInteractorProvider) {
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  @Override
  public SMAccountUIMapper get() {
    return provideInstance(resourceInteractorProvider);
  }

  public static SMAccountUIMapper_Factory create(
      Provider<IResourceInteractor> resourceInteractorProvider) {
    return new SMAccountUIMapper_Factory(resourceInteractorProvider);
  }

  public static SMAccountUIMapper newSMAccountUIMapper(IResourceInteractor resourceInteractor) {
    return new SMAccountUIMapper(resourceInteractor);
  }

  public static SMAccountUIMapper provideInstance(
      Provider<IResourceInteractor> resourceInteractorProvider) {
    // Asks the provider for its value once per mapper. newSMAccountUIMapper skips the provider and
    // takes a resolved instance.
    return new SMAccountUIMapper(resourceInteractorProvider.get());
  }
}
