/*
 * Drives one account's notification switch: attach stores the view and account id and loads the
 * current state, tryToChangeState checks the settings-level permission before writing the user's
 * choice, and detach drops the view and clears pending subscriptions. Work runs on the IO
 * scheduler and results arrive on the main thread. attach must precede tryToChangeState, which
 * uses the view and accountId set there.
 */
package com.bravenix.newmail.presentation.presenter;

import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.presentation.view.notification.NotificationSettingsView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class NotificationSettingsPresenter {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final SettingsInteractor settingsInteractor;
    private final RxScheduler rxScheduler;
    private long accountId;
    private NotificationSettingsView settingsComponent;

    @Inject
    public NotificationSettingsPresenter(SettingsInteractor settingsInteractor, RxScheduler rxScheduler) {
        this.settingsInteractor = settingsInteractor;
        this.rxScheduler = rxScheduler;
    }

    public void attach(NotificationSettingsView settingsComponent, long accountId) {
        this.settingsComponent = settingsComponent;
        this.accountId = accountId;
        // A failed load shows the switch as off.
        compositeDisposable.add(settingsInteractor.isNotificationsAllowed(accountId)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe((Consumer<Boolean>) settingsComponent::updateSwitch,
                        ignore -> settingsComponent.updateSwitch(false)));
    }

    public void detach() {
        settingsComponent = null;
        // clear, unlike dispose, leaves the container usable, so a later attach can add to it
        // again.
        compositeDisposable.clear();
    }

    public void tryToChangeState(boolean allowed) {
        compositeDisposable.add(settingsInteractor.isNotificationsAllowedInSettings(accountId)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe((Consumer<Boolean>) isAllowed -> {
                    // If settings forbid notifications, the switch is forced off with an
                    // access-denied dialog and the requested value is never written.
                    if (!isAllowed) {
                        settingsComponent.updateSwitch(false);
                        settingsComponent.showAccessDeniedDialog();
                    } else {
                        updateNotificationAccess(allowed);
                    }
                }, ignore -> settingsComponent.updateSwitch(false)));
    }

    /**
     * Success needs no view update since the switch already shows the choice, while failure flips
     * it back, for example to off when enabling failed.
     */
    private void updateNotificationAccess(boolean allowed) {
        compositeDisposable.add(settingsInteractor.setNotificationsAllowed(accountId, allowed)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(() -> {
                }, e -> settingsComponent.updateSwitch(!allowed)));
    }

}
