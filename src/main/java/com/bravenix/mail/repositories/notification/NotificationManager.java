package com.bravenix.mail.repositories.notification;

/**
 * Shows and removes the per-account notice about messages still waiting in the outbox.
 */
public interface NotificationManager {
    void sendUnsentMessagesNotification(long accountId, String title, String text);

    void removeUnsentMessagesNotification(long accountId);
}
