/*
 * Fills FolderMngFragment's presenter field from a Provider; the static injectFoldersPresenter
 * writes the package-visible field directly, so the class has to sit in the fragment's package.
 */
package com.bravenix.mail.presentation.folders.view;

import com.bravenix.mail.presentation.folders.presenter.IFoldersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderMngFragment_MembersInjector implements MembersInjector<FolderMngFragment> {
  private final Provider<IFoldersPresenter> foldersPresenterProvider;

  public FolderMngFragment_MembersInjector(Provider<IFoldersPresenter> foldersPresenterProvider) {
    this.foldersPresenterProvider = foldersPresenterProvider;
  }

  public static MembersInjector<FolderMngFragment> create(
      Provider<IFoldersPresenter> foldersPresenterProvider) {
    return new FolderMngFragment_MembersInjector(foldersPresenterProvider);
  }

  @Override
  public void injectMembers(FolderMngFragment instance) {
    // Asks the provider on every call; whether that gives a new presenter depends on the
    // provider's binding.
    injectFoldersPresenter(instance, foldersPresenterProvider.get());
  }

  public static void injectFoldersPresenter(FolderMngFragment instance,
      IFoldersPresenter foldersPresenter) {
    instance.foldersPresenter = foldersPresenter;
  }
}
