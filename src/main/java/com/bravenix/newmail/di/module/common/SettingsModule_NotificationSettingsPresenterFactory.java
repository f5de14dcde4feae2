/*
 * Produces a NotificationSettingsPresenter whenever Dagger asks for one, combining two
 * dependencies. get() passes the module and both providers to provideInstance, which resolves the
 * SettingsInteractor first and the RxScheduler second. It then calls
 * proxyNotificationSettingsPresenter, which calls the module method and rejects a null presenter.
 * The module method constructs a new presenter on each call and this factory stores nothing, so
 * every get() here builds a fresh one.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.presentation.presenter.NotificationSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NotificationSettingsPresenter from SettingsModule.notificationSettingsPresenter, which
 * builds it from the settings interactor and the scheduler.
 */
public final class SettingsModule_NotificationSettingsPresenterFactory implements Factory<NotificationSettingsPresenter> {
  private final SettingsModule module;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  public SettingsModule_NotificationSettingsPresenterFactory(
      SettingsModule module,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    this.module = module;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    return provideInstance(module, settingsInteractorProvider, rxSchedulerProvider);
  }

  public static SettingsModule_NotificationSettingsPresenterFactory create(
      SettingsModule module,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    return new SettingsModule_NotificationSettingsPresenterFactory(module, settingsInteractorProvider, rxSchedulerProvider);
  }

  public static NotificationSettingsPresenter provideInstance(
      SettingsModule module,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    // Arguments are evaluated left to right, so the interactor provider is queried before the
    // scheduler provider; if the first one fails, the second is never resolved.
    return proxyNotificationSettingsPresenter(module, settingsInteractorProvider.get(), rxSchedulerProvider.get());
  }

  /**
   * Static entry point for callers that already hold both dependencies.
   */
  public static NotificationSettingsPresenter proxyNotificationSettingsPresenter(
      SettingsModule instance, SettingsInteractor settingsInteractor, RxScheduler rxScheduler) {
    NotificationSettingsPresenter result = instance.notificationSettingsPresenter(settingsInteractor, rxScheduler);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
