/*
 * Members injector for NotificationSettingsFragment: it holds a presenter provider and, on each
 * injectMembers call, asks the provider for an instance and writes it into the fragment's
 * package-private presenter field.
 */
package com.bravenix.newmail.presentation.view.notification;

import com.bravenix.newmail.presentation.presenter.NotificationSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<NotificationSettingsPresenter> presenterProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<NotificationSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<NotificationSettingsPresenter> presenterProvider) {
    return new NotificationSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static form of the assignment; it needs the fragment's field to stay non-private and in this
   * package.
   */
  public static void injectPresenter(NotificationSettingsFragment instance,
      NotificationSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
