/*
 * Contract for mail notifications: new-message alerts, clearing them, the unsent-messages notice
 * for each account, and each account's notifications switch.
 */
package com.bravenix.mail.domain.notification;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;

import java.util.List;

@Deprecated
public interface INotificationInteractor {
    void clearAllNewMessages();

    void setNotificationsEnabled(long accountId, boolean enabled);

    void showNewMessages(List<FullMessage> messages);

    void updateUnsentMessagesNotification(Account account);
}
