/*
 * Holds a group id and its events, handing out copies or summary lists and removing events by
 * event id.
 */
package com.bravenix.newmail.repositories.notification.group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class GroupInfo {
    private final int groupId;
    /**
     * TreeSet keeps events sorted by notification id, so summaries come out in that order and an
     * event comparing equal to a stored one is not added.
     */
    private final Set<EventInfo> eventInfos = new TreeSet<>();

    public GroupInfo(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public List<String> getEventSummaries() {
        final List<String> eventSummaries = new ArrayList<>();
        for (EventInfo info : eventInfos) {
            eventSummaries.add(info.getEventSummary());
        }

        return eventSummaries;
    }

    public List<EventInfo> getEvents() {
        return new ArrayList<>(eventInfos);
    }

    public void addEvent(EventInfo event) {
        eventInfos.add(event);
    }

    /**
     * Scans linearly because the set is ordered by notification id; returns null when no event
     * matches.
     */
    public EventInfo removeEvent(long eventId) {
        Iterator<EventInfo> iterator = eventInfos.iterator();
        EventInfo ret = null;
        while (iterator.hasNext()) {
            EventInfo current = iterator.next();
            if (current.getEventId() == eventId) {
                iterator.remove();
                ret = current;
                break;
            }
        }

        return ret;
    }
}
