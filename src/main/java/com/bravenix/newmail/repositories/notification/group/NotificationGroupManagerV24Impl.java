/*
 * Groups like NotificationGroupManagerV21Impl, but posts a group's summary from its first event
 * onward.
 */
package com.bravenix.newmail.repositories.notification.group;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

public class NotificationGroupManagerV24Impl extends NotificationGroupManagerV21Impl {
    @Inject
    public NotificationGroupManagerV24Impl(NotificationManagerCompat notificationManager,
                                           String notificationTag) {
        super(notificationManager, notificationTag);
    }

    @Override
    protected boolean isSummaryAvailable(GroupInfo group) {
        // With a threshold of one event, removal cancels the summary only when the group becomes
        // empty.
        return !group.getEvents().isEmpty();
    }
}
