/*
 * Groups notifications without a platform group key. A group's first event is shown on its own; a
 * second event replaces it with one summary notification whose id is the group id. Two concurrent
 * maps hold the state: singleEvents has each group's lone event, and summaries has the accumulated
 * summary texts. Events folded into a summary are no longer tracked by event id, so
 * removeByEventId reaches lone events only.
 */
package com.bravenix.newmail.repositories.notification.group;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bravenix.newmail.utils.Sequence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class NotificationGroupManagerImpl implements NotificationGroupManager {
    private final NotificationManagerCompat notificationManager;
    /**
     * Keyed by group id; the stored list grows with every event shown after the group became a
     * summary.
     */
    private final Map<Integer, SummaryInfo> summaries = new ConcurrentHashMap<>();
    /**
     * Keyed by group id; holds at most one event per group, removed once that group turns into a
     * summary.
     */
    private final Map<Integer, EventInfo> singleEvents = new ConcurrentHashMap<>();
    private final String notificationTag;

    @Inject
    public NotificationGroupManagerImpl(NotificationManagerCompat notificationManager,
                                        String notificationTag) {
        this.notificationManager = notificationManager;
        this.notificationTag = notificationTag;
    }

    @Override
    public void removeByGroupId(String groupId) {
        // The group id arrives as text and must be decimal, or Integer.valueOf throws
        // NumberFormatException.
        Integer key = Integer.valueOf(groupId);
        EventInfo event = singleEvents.remove(key);
        SummaryInfo summary = summaries.remove(key);

        if (event != null) {
            notificationManager.cancel(notificationTag, event.notificationId);
        }

        if (summary != null) {
            notificationManager.cancel(notificationTag, summary.notificationId);
        }
    }

    @Override
    public void showEvent(int groupId, long eventId, String summary, EventCreator eventCreator,
                          SummaryCreator summaryCreator) {

        EventInfo singleEvent = singleEvents.get(groupId);
        SummaryInfo groupSummary = summaries.get(groupId);

        NotificationCompat.Builder notificationBuilder;
        int notificationId;

        if (groupSummary != null) {
            // Group already exists
            groupSummary.eventSummaries.add(summary);
            // The creator receives the live stored list, which already includes the new summary
            // text.
            notificationBuilder = summaryCreator.getSummaryNotification(groupSummary.eventSummaries);
            notificationId = groupSummary.notificationId;
        } else if (singleEvent != null){
            // Group does not exist but has a single event
            // Transform it into a group
            removeByEventId(singleEvent.eventId, summaryCreator);

            // The group id doubles as the summary's notification id: group 7 posts its summary
            // under the tag and id 7.
            groupSummary = new SummaryInfo(groupId);
            groupSummary.eventSummaries.add(singleEvent.summary);
            groupSummary.eventSummaries.add(summary);

            notificationBuilder = summaryCreator.getSummaryNotification(groupSummary.eventSummaries);
            notificationId = groupSummary.notificationId;

            summaries.put(groupId, groupSummary);
        } else {
            // Group does not exist yet
            // Create a notification for a single event
            singleEvent = new EventInfo(eventId, summary);

            notificationBuilder = eventCreator.getEventNotification();
            notificationId = singleEvent.notificationId;

            singleEvents.put(groupId, singleEvent);
        }

        // notify with an existing tag and id replaces that notification, which is how a summary
        // updates in place.
        notificationManager.notify(notificationTag, notificationId, notificationBuilder.build());
    }

    @Override
    public void removeByEventId(long eventId, SummaryCreator summaryCreator) {
        // Stops at the first lone event with a matching event id and removes it from the map after
        // the loop.
        Integer singleGroupId = null;
        for (Map.Entry<Integer, EventInfo> singleEvent : singleEvents.entrySet()) {
            EventInfo ei = singleEvent.getValue();
            if (ei.eventId == eventId) {
                notificationManager.cancel(notificationTag, ei.notificationId);
                singleGroupId = singleEvent.getKey();
                break;
            }
        }

        if (singleGroupId != null) {
            singleEvents.remove(singleGroupId);
        }
    }

    @Override
    public void clearAll() {
        for (EventInfo singleInfo : singleEvents.values()) {
            notificationManager.cancel(notificationTag, singleInfo.notificationId);
        }

        for (SummaryInfo summaryInfo : summaries.values()) {
            notificationManager.cancel(notificationTag, summaryInfo.notificationId);
        }

        singleEvents.clear();
        summaries.clear();
    }

    /**
     * Private type that shadows the package-level EventInfo inside this class; its notification id
     * comes from Sequence, not from the event id.
     */
    private static class EventInfo {
        private final long eventId;
        private final String summary;
        private final int notificationId;

        private EventInfo(long eventId, String summary) {
            this.eventId = eventId;
            this.summary = summary;
            this.notificationId = Sequence.get().nextInt();
        }
    }

    private static class SummaryInfo {
        private final int notificationId;
        private List<String> eventSummaries = new ArrayList<>();

        private SummaryInfo(int notificationId) {
            this.notificationId = notificationId;
        }
    }
}
