/*
 * Dagger Factory that builds an SMFolderUIMapper from a Provider of IResourceInteractor. Each
 * get() makes a new mapper, and create only wraps the provider.
 */
package com.bravenix.mail.presentation.sidemenu.presenter;

import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SMFolderUIMapper_Factory implements Factory<SMFolderUIMapper> {
  private final Provider<IResourceInteractor> resourceInteractorProvider;

  public SMFolderUIMapper_Factory(
      Provider<IResourceInteractor> resourceInteractorProvider) {
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  @Override
  public SMFolderUIMapper get() {
    return provideInstance(resourceInteractorProvider);
  }

  public static SMFolderUIMapper_Factory create(
      Provider<IResourceInteractor> resourceInteractorProvider) {
    return new SMFolderUIMapper_Factory(resourceInteractorProvider);
  }

  public static SMFolderUIMapper newSMFolderUIMapper(IResourceInteractor resourceInteractor) {
    return new SMFolderUIMapper(resourceInteractor);
  }

  public static SMFolderUIMapper provideInstance(
      Provider<IResourceInteractor> resourceInteractorProvider) {
    // Asks the provider for its value once per mapper. newSMFolderUIMapper skips the provider and
    // takes a resolved instance.
    return new SMFolderUIMapper(resourceInteractorProvider.get());
  }
}
