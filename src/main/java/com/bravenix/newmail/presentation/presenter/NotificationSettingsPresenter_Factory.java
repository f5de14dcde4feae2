/*
 * Builds NotificationSettingsPresenter instances for dependency injection from providers of its
 * two dependencies.
 */
package com.bravenix.newmail.presentation.presenter;

import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsPresenter_Factory implements Factory<NotificationSettingsPresenter> {
    private final Provider<SettingsInteractor> settingsInteractorProvider;

    private final Provider<RxScheduler> rxSchedulerProvider;

    /**
     * Providers are stored as given and are not queried until a presenter is requested.
     */
    public NotificationSettingsPresenter_Factory(Provider<SettingsInteractor> settingsInteractorProvider, Provider<RxScheduler> rxSchedulerProvider) {
        this.settingsInteractorProvider = settingsInteractorProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    /**
     * Each call pulls fresh values from both providers and returns a new presenter, so nothing is
     * cached here.
     */
    @Override
    public NotificationSettingsPresenter get() {
        return provideInstance(settingsInteractorProvider, rxSchedulerProvider);
    }

    /**
     * Static form of get, usable without a factory instance.
     */
    public static NotificationSettingsPresenter provideInstance(Provider<SettingsInteractor> settingsInteractorProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return new NotificationSettingsPresenter(settingsInteractorProvider.get(), rxSchedulerProvider.get());
    }

    /**
     * Only wraps the providers, and no provider is called until get.
     */
    public static NotificationSettingsPresenter_Factory create(Provider<SettingsInteractor> settingsInteractorProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return new NotificationSettingsPresenter_Factory(settingsInteractorProvider, rxSchedulerProvider);
    }

    /**
     * Skips the providers and constructs directly from ready dependencies.
     */
    public static NotificationSettingsPresenter newNotificationSettingsPresenter(SettingsInteractor settingsInteractor, RxScheduler rxScheduler) {
        return new NotificationSettingsPresenter(settingsInteractor, rxScheduler);
    }
}
