package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.presentation.presenter.NotificationSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NotificationSettingsPresenter by pulling one from a provider of the same type. It is
 * passed through SettingsModule.notificationSettingsPresenter, which returns it as is.
 */
public final class SettingsModule_NotificationSettingsPresenterFactory implements Factory<NotificationSettingsPresenter> {
  private final SettingsModule module;

  private final Provider<NotificationSettingsPresenter> notificationSettingsPresenterProvider;

  public SettingsModule_NotificationSettingsPresenterFactory(
      SettingsModule module,
      Provider<NotificationSettingsPresenter> notificationSettingsPresenterProvider) {
    this.module = module;
    this.notificationSettingsPresenterProvider = notificationSettingsPresenterProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    return provideInstance(module, notificationSettingsPresenterProvider);
  }

  public static SettingsModule_NotificationSettingsPresenterFactory create(
      SettingsModule module,
      Provider<NotificationSettingsPresenter> notificationSettingsPresenterProvider) {
    return new SettingsModule_NotificationSettingsPresenterFactory(module, notificationSettingsPresenterProvider);
  }

  public static NotificationSettingsPresenter provideInstance(
      SettingsModule module,
      Provider<NotificationSettingsPresenter> notificationSettingsPresenterProvider) {
    return proxyNotificationSettingsPresenter(module, notificationSettingsPresenterProvider.get());
  }

  public static NotificationSettingsPresenter proxyNotificationSettingsPresenter(
      SettingsModule instance, NotificationSettingsPresenter notificationSettingsPresenter) {
    NotificationSettingsPresenter result = instance.notificationSettingsPresenter(notificationSettingsPresenter);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
