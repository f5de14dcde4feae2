/*
 * Posts every event as its own notification, using the decimal group id as the group key, and adds
 * a group summary once a group holds enough events. Groups live in a concurrent map of GroupInfo
 * keyed by group id. A summary's notification id is the group id, and each event's id is its
 * truncated event id. isSummaryAvailable sets a threshold of two here and is overridden in
 * NotificationGroupManagerV24Impl. Removing an event either re-posts or cancels the summary,
 * depending on how many events remain.
 */
package com.bravenix.newmail.repositories.notification.group;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class NotificationGroupManagerV21Impl implements NotificationGroupManager {
    private static final int MIN_EVENTS_COUNT_FOR_SUMMARY = 2;
    private final Map<Integer, GroupInfo> groups = new ConcurrentHashMap<>();
    private final NotificationManagerCompat notificationManager;
    private final String notificationTag;

    @Inject
    public NotificationGroupManagerV21Impl(NotificationManagerCompat notificationManager,
                                           String notificationTag) {
        this.notificationManager = notificationManager;
        this.notificationTag = notificationTag;
    }

    private void showSummaryNotification(GroupInfo group, SummaryCreator summaryCreator) {
        NotificationCompat.Builder summaryBuilder = summaryCreator.getSummaryNotification(
                group.getEventSummaries()
        );

        // The group key is the decimal group id, the same key showEvent sets on each event.
        summaryBuilder.setGroup(String.valueOf(group.getGroupId()));
        summaryBuilder.setGroupSummary(true);

        Notification summaryNotification = summaryBuilder.build();

        notificationManager.notify(notificationTag, group.getGroupId(), summaryNotification);
    }

    @Override
    public void clearAll() {
        for (GroupInfo group : groups.values()) {
            for (EventInfo event : group.getEvents()) {
                notificationManager.cancel(notificationTag, event.getNotificationId());
            }
            notificationManager.cancel(notificationTag, group.getGroupId());
        }
        groups.clear();
    }

    /**
     * With the threshold of two, a single event shows alone, and a second event brings in the
     * summary.
     */
    protected boolean isSummaryAvailable(GroupInfo group) {
        return group.getEvents().size() >= MIN_EVENTS_COUNT_FOR_SUMMARY;
    }

    @Override
    public void removeByEventId(long eventId, SummaryCreator summaryCreator) {
        GroupInfo groupToDelete = null;

        Iterator<GroupInfo> iterator = groups.values().iterator();
        while (iterator.hasNext()) {
            GroupInfo group = iterator.next();
            EventInfo event = group.removeEvent(eventId);
            if (event != null) {
                notificationManager.cancel(notificationTag, event.getNotificationId());

                // This check runs after the removal. Going from 2 events to 1 cancels the summary
                // and drops the group; going from 3 to 2 re-posts the summary with the shorter
                // list.
                if (!isSummaryAvailable(group)) {
                    notificationManager.cancel(notificationTag, group.getGroupId());
                    groupToDelete = group;
                } else {
                    showSummaryNotification(group, summaryCreator);
                }

                break;
            }
        }

        // The map entry is removed only after the loop, once the matching group is known.
        if (groupToDelete != null) {
            groups.remove(groupToDelete.getGroupId());
        }
    }

    @Override
    public void removeByGroupId(String accountEmail) {
        // The text must parse as a decimal integer, or Integer.valueOf throws
        // NumberFormatException; unknown groups are ignored.
        GroupInfo group = groups.remove(Integer.valueOf(accountEmail));
        if (group == null) return;

        for (EventInfo event : group.getEvents()) {
            notificationManager.cancel(notificationTag, event.getNotificationId());
        }

        notificationManager.cancel(notificationTag, group.getGroupId());
    }

    @Override
    public void showEvent(int groupId, long eventId, String eventSummary, EventCreator eventCreator,
                          SummaryCreator summaryCreator) {
        GroupInfo group = groups.get(groupId);
        if (group == null) {
            group = new GroupInfo(groupId);
            groups.put(groupId, group);
        }

        EventInfo event = new EventInfo(eventId, eventSummary);

        group.addEvent(event);

        NotificationCompat.Builder eventBuilder = eventCreator.getEventNotification();
        eventBuilder.setGroup(String.valueOf(groupId));
        Notification eventNotification = eventBuilder.build();
        notificationManager.notify(notificationTag, event.getNotificationId(),
                eventNotification);

        // Each event is added and posted before this check, so the summary is built from a list
        // that includes it.
        if (isSummaryAvailable(group)) {
            showSummaryNotification(group, summaryCreator);
        }
    }
}
