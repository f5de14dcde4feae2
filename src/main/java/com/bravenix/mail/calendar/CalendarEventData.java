/*
 * Mutable holder for one calendar event. It is built through chained setters, each of which
 * returns this except setOrganizer, and is read by CalendarHelper.addToCalendar to fill an insert
 * intent. CalendarHelper.parseCalendar fills only description, location, start and end times,
 * recurrence type, RSVP, participation status, response type and the private-cloud flag. All other
 * fields keep their defaults unless a caller sets them.
 */
package com.bravenix.mail.calendar;

import androidx.annotation.Nullable;

import biweekly.parameter.ParticipationStatus;

public class CalendarEventData {
    private String description;
    private String location;
    /**
     * Milliseconds since the epoch; parseCalendar stores 0 when the event has no start date, and
     * the same holds for endMillis.
     */
    private long startMillis;
    private long endMillis;
    /**
     * Passed unchanged as the AVAILABILITY extra by addToCalendar. It stays 0 if never set.
     */
    private int availability;
    @Nullable
    private String title;
    private boolean allDay;
    /**
     * Added to the insert intent as RRULE only when non-null.
     */
    private String rrule;
    private RecurrenceType recurrentType;
    private String emails;
    private String timeZoneId;
    private ResponseType responseType;
    private boolean rsvp = false;
    private String organizer;
    private ParticipationStatus participationStatus;
    /**
     * Derived in setReponseType and has no setter of its own.
     */
    private boolean isResponse;
    private boolean fromPrivateCloud = false;

    public int getAvailability() {
        return availability;
    }

    public String getDescription() {
        return description;
    }

    public String getEmails() {
        return emails;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public String getLocation() {
        return location;
    }

    public String getOrganizer() {
        return organizer;
    }

    public RecurrenceType getRecurrenceType() {
        return recurrentType;
    }

    public ResponseType getResponseType() {
        return responseType;
    }

    public String getRrule() {
        return rrule;
    }

    public long getStartMillis() {
        return startMillis;
    }

    @Nullable
    public String getTimeZoneId() {
        return timeZoneId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isFromPrivateCloud() {
        return fromPrivateCloud;
    }

    /**
     * True only when a status was set and it equals NEEDS_ACTION. A null status gives false.
     */
    public boolean isPartStatNeedsAction() {
        return participationStatus != null && participationStatus.equals(ParticipationStatus.NEEDS_ACTION);
    }

    public boolean isResponse() {
        return isResponse;
    }

    public boolean isRsvp() {
        return rsvp;
    }

    public CalendarEventData setAllDay(boolean allDay) {
        this.allDay = allDay;
        return this;
    }

    public CalendarEventData setAvailability(int availability) {
        this.availability = availability;
        return this;
    }

    public CalendarEventData setDescription(String description) {
        this.description = description;
        return this;
    }

    public CalendarEventData setEmails(String emails) {
        this.emails = emails;
        return this;
    }

    public CalendarEventData setEndMillis(long endMillis) {
        this.endMillis = endMillis;
        return this;
    }

    public CalendarEventData setFromPrivateCloud(boolean fromPrivateCloud) {
        this.fromPrivateCloud = fromPrivateCloud;
        return this;
    }

    public CalendarEventData setLocation(String location) {
        this.location = location;
        return this;
    }

    /**
     * Returns void, so it cannot take part in a setter chain.
     */
    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public CalendarEventData setParticipationStatus(ParticipationStatus participationStatus) {
        this.participationStatus = participationStatus;
        return this;
    }

    public CalendarEventData setRecurrenceType(RecurrenceType recurrentType) {
        this.recurrentType = recurrentType;
        return this;
    }

    /**
     * isResponse becomes true for any value other than UNDEFINED. For example, ACCEPTED gives true
     * and UNDEFINED gives false; null also gives true because it is not equal to UNDEFINED.
     */
    public CalendarEventData setReponseType(ResponseType responseType) {
        this.responseType = responseType;
        this.isResponse = this.responseType != ResponseType.UNDEFINED;
        return this;
    }

    public CalendarEventData setRrule(String rrule) {
        this.rrule = rrule;
        return this;
    }

    public CalendarEventData setRsvp(boolean rsvp) {
        this.rsvp = rsvp;
        return this;
    }

    public CalendarEventData setStartMillis(long startMillis) {
        this.startMillis = startMillis;
        return this;
    }

    public CalendarEventData setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
        return this;
    }

    public CalendarEventData setTitle(String title) {
        this.title = title;
        return this;
    }
}
