/*
 * Contract for posting and removing new-mail notifications, singly or per group, either loaded by
 * message uid or built from a NoticeMessage, plus undo-delete notices.
 */
package com.bravenix.newmail.repositories.notification;

import java.util.List;

public interface NotificationNewMessageManager {
    void clearNotifications();

    void removeByGroupId(String groupId);

    void removeByMessageId(long messageId);

    void removeByMessageUid(long messageUid);

    /**
     * @deprecated use {@link NotificationNewMessageManager#showNewMessage(NoticeMessage)} instead
     */
    @Deprecated
    void showNewMessage(long messageUid, boolean alert);

    void showNewMessages(List<Long> messageUids);

    void showUndoDeleteMessage(long messageUid);

    void showNewMessage(NoticeMessage message);
}
