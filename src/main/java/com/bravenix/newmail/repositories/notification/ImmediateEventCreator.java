/*
 * Holds a notification builder that is already configured and returns that same builder on each
 * getEventNotification call; the manager uses it for undo-delete notifications.
 */
package com.bravenix.newmail.repositories.notification;

import androidx.core.app.NotificationCompat;

import com.bravenix.newmail.repositories.notification.group.NotificationGroupManager;

public final class ImmediateEventCreator implements NotificationGroupManager.EventCreator {
    private final NotificationCompat.Builder builder;

    public ImmediateEventCreator(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final NotificationCompat.Builder getEventNotification() {
        return this.builder;
    }
}
