/*
 * Dagger members injector that sets the fragment's package-private presenter field from a
 * provider. The static method performs the same assignment with a value already in hand.
 */
package com.bravenix.newmail.presentation.view.common;

import com.bravenix.newmail.presentation.presenter.common.ProgressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ProgressDialogFragment.
 */
public final class ProgressDialogFragment_MembersInjector implements MembersInjector<ProgressDialogFragment> {
  private final Provider<ProgressPresenter> progressPresenterProvider;

  public ProgressDialogFragment_MembersInjector(Provider<ProgressPresenter> progressPresenterProvider) {
    this.progressPresenterProvider = progressPresenterProvider;
  }

  public static MembersInjector<ProgressDialogFragment> create(Provider<ProgressPresenter> progressPresenterProvider) {
    return new ProgressDialogFragment_MembersInjector(progressPresenterProvider);
  }

  @Override
  public void injectMembers(ProgressDialogFragment instance) {
    // Asks the provider anew on every call, so which instance is set depends on the provider's
    // binding.
    injectProgressPresenter(instance, progressPresenterProvider.get());
  }

  public static void injectProgressPresenter(ProgressDialogFragment instance, ProgressPresenter progressPresenter) {
    // Direct field write, which works because the field is package-private and this class is in
    // the same package.
    instance.progressPresenter = progressPresenter;
  }
}
