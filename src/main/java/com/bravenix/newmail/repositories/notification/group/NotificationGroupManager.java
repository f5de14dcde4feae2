/*
 * Declares how event notifications are posted into numbered groups and removed by event, by group
 * or all at once; callers supply builders for the single event and for the group summary.
 */
package com.bravenix.newmail.repositories.notification.group;

import androidx.core.app.NotificationCompat;

import java.util.List;

public interface NotificationGroupManager {

    interface EventCreator {
        NotificationCompat.Builder getEventNotification();
    }

    interface SummaryCreator {
        NotificationCompat.Builder getSummaryNotification(List<String> eventSummaries);
    }

    void showEvent(int groupId, long eventId, String summary, EventCreator eventCreator,
                   SummaryCreator summaryCreator);

    void removeByEventId(long eventId, SummaryCreator summaryCreator);

    void removeByGroupId(String groupId);

    void clearAll();
}
