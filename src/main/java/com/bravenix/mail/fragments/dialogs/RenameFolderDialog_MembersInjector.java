/*
 * Puts a RenameFolderPresenter into RenameFolderDialog's package-private field. The instance keeps
 * only the Provider. injectMembers asks it for a presenter on each call and hands that presenter
 * to the static injectRenameFolderPresenter, which callers can also use with a presenter they
 * already hold.
 */
package com.bravenix.mail.fragments.dialogs;

import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenameFolderDialog_MembersInjector implements MembersInjector<RenameFolderDialog> {
  private final Provider<RenameFolderPresenter> renameFolderPresenterProvider;

  public RenameFolderDialog_MembersInjector(
      Provider<RenameFolderPresenter> renameFolderPresenterProvider) {
    this.renameFolderPresenterProvider = renameFolderPresenterProvider;
  }

  public static MembersInjector<RenameFolderDialog> create(
      Provider<RenameFolderPresenter> renameFolderPresenterProvider) {
    return new RenameFolderDialog_MembersInjector(renameFolderPresenterProvider);
  }

  @Override
  public void injectMembers(RenameFolderDialog instance) {
    // Whether successive dialogs share a presenter depends on the provider's scope.
    injectRenameFolderPresenter(instance, renameFolderPresenterProvider.get());
  }

  public static void injectRenameFolderPresenter(
      RenameFolderDialog instance, RenameFolderPresenter renameFolderPresenter) {
    instance.renameFolderPresenter = renameFolderPresenter;
  }
}
