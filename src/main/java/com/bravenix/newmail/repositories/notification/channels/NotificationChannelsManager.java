/*
 * Declares a check of whether an account may be notified, plus creation and deletion of named and
 * per-account notification channels.
 */
package com.bravenix.newmail.repositories.notification.channels;

import com.bravenix.mail.model.account.Account;

public interface NotificationChannelsManager {
    boolean areNotificationsAllowed(Account account);

    void createChannel(String id, String description);

    void createAccountChannel(Account account);

    void deleteAccountChannel(Account account);
}
