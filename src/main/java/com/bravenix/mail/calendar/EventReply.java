/*
 * Pairs the organizer's address with the reply's iCalendar text. createEventReply returns two
 * empty strings when no reply could be built.
 */
package com.bravenix.mail.calendar;

public class EventReply {
    private final String organizerEmail;
    private final String replyContent;

    public EventReply(String organizerEmail, String replyContent) {
        this.organizerEmail = organizerEmail;
        this.replyContent = replyContent;
    }

    public String getOrganizerEmail() {
        return organizerEmail;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
