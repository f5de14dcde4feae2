/*
 * Dagger members injector that fills CreateFolderDialog's package-private presenter field, which
 * is why it lives in the same package. injectMembers asks the provider for a presenter on every
 * call, so whether dialogs share one presenter depends on how that binding is scoped. The static
 * inject method does the same assignment for an instance already in hand.
 */
package com.bravenix.mail.fragments.dialogs;

import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateFolderDialog_MembersInjector
    implements MembersInjector<CreateFolderDialog> {
  private final Provider<CreateFolderPresenter> createFolderPresenterProvider;

  public CreateFolderDialog_MembersInjector(
      Provider<CreateFolderPresenter> createFolderPresenterProvider) {
    this.createFolderPresenterProvider = createFolderPresenterProvider;
  }

  public static MembersInjector<CreateFolderDialog> create(
      Provider<CreateFolderPresenter> createFolderPresenterProvider) {
    return new CreateFolderDialog_MembersInjector(createFolderPresenterProvider);
  }

  public static void injectCreateFolderPresenter(
      CreateFolderDialog instance, CreateFolderPresenter createFolderPresenter) {
    instance.createFolderPresenter = createFolderPresenter;
  }

  @Override
  public void injectMembers(CreateFolderDialog instance) {
    injectCreateFolderPresenter(instance, createFolderPresenterProvider.get());
  }
}
