/*
 * Dagger members injector for MoveDialog that assigns its package-private presenter field, taking
 * a fresh value from the provider on each injectMembers call. The static method does the same
 * assignment for an instance that already exists.
 */
package com.bravenix.mail.fragments.dialogs;

import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveDialog_MembersInjector implements MembersInjector<MoveDialog> {
  private final Provider<MoveFolderPresenter> moveFolderPresenterProvider;

  public MoveDialog_MembersInjector(Provider<MoveFolderPresenter> moveFolderPresenterProvider) {
    this.moveFolderPresenterProvider = moveFolderPresenterProvider;
  }

  public static MembersInjector<MoveDialog> create(
      Provider<MoveFolderPresenter> moveFolderPresenterProvider) {
    return new MoveDialog_MembersInjector(moveFolderPresenterProvider);
  }

  public static void injectMoveFolderPresenter(
      MoveDialog instance, MoveFolderPresenter moveFolderPresenter) {
    instance.moveFolderPresenter = moveFolderPresenter;
  }

  @Override
  public void injectMembers(MoveDialog instance) {
    injectMoveFolderPresenter(instance, moveFolderPresenterProvider.get());
  }
}
