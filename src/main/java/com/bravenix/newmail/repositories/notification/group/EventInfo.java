/*
 * Immutable record of one event's id and summary text, with a notification id derived from the
 * event id. Equality and hashing use the event id, while ordering uses the notification id.
 */
package com.bravenix.newmail.repositories.notification.group;

import java.util.Objects;

public class EventInfo implements Comparable {
    private final long eventId;
    private final String eventSummary;
    private final int notificationId;

    public EventInfo(long eventId, String eventSummary) {
        this.eventId = eventId;
        this.eventSummary = eventSummary;
        // The narrowing cast keeps only the low 32 bits, so event id 4294967297 gives notification
        // id 1.
        this.notificationId = (int) eventId;
    }

    public long getEventId() {
        return eventId;
    }

    public String getEventSummary() {
        return eventSummary;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public int compareTo(Object o) {
        return Long.compare(notificationId, ((EventInfo) o).notificationId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (obj.getClass() != EventInfo.class)) return false;

        EventInfo other = (EventInfo) obj;
        return eventId == other.eventId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventId);
    }
}
