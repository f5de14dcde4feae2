/*
 * Dagger module for notification settings: it builds a NotificationSettingsPresenter from the
 * settings interactor and scheduler, and exposes SettingsInteractorImpl as the SettingsInteractor
 * interface.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.domain.settings.SettingsInteractorImpl;
import com.bravenix.newmail.presentation.presenter.NotificationSettingsPresenter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SettingsModule {

    @Provides
    @Singleton
    NotificationSettingsPresenter notificationSettingsPresenter(SettingsInteractor settingsInteractor, RxScheduler rxScheduler) {
        return new NotificationSettingsPresenter(settingsInteractor, rxScheduler);
    }

    @Provides
    @Singleton
    SettingsInteractor settingsInteractor(SettingsInteractorImpl settingsInteractor) {
        return settingsInteractor;
    }
}
