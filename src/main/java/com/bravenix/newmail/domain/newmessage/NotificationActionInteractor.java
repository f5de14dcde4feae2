package com.bravenix.newmail.domain.newmessage;

/**
 * Carries out the actions offered on new-message notifications, each keyed by the message uid.
 */
public interface NotificationActionInteractor {
    void deleteMessageWithDelay(long uid);

    void removeGroupNotification(String accountEmail);

    void removeMessageNotification(long uid);

    void markMessageAsRead(long uid);

    void undoDeleteMessage(long uid);
}
