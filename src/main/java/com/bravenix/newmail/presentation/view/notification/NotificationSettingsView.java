/*
 * Callbacks NotificationSettingsFragment implements to show an access-denied dialog and set its
 * switch.
 */
package com.bravenix.newmail.presentation.view.notification;

public interface NotificationSettingsView {
    void showAccessDeniedDialog();

    void updateSwitch(boolean state);
}
