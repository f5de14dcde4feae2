/*
 * Adapts CalendarEventData to the Event view interface. Most getters delegate directly to the
 * data, while the start and end times are formatted into one display string.
 */
package com.bravenix.newmail.presentation.model.event;

import com.bravenix.mail.calendar.CalendarEventData;
import com.bravenix.mail.calendar.ResponseType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Processes event information to UI display
 */
public class EventUI implements Event {
    /**
     * Two %s slots joined by an em dash: the start comes first, then the end.
     */
    private static final String EVENT_DATE_FORMAT_STRING = "%s — %s";
    private CalendarEventData calendarEventData;
    /**
     * Both formatters use the device default locale as it was when this instance was created.
     */
    private final DateFormat eventDateFormatWithDay = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
    private final DateFormat eventDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public EventUI(CalendarEventData eventData) {
        calendarEventData = eventData;
    }

    /**
     * The start always includes the date, and the end drops it when the span is under 24 hours, so
     * 23:00 to 01:00 the next day shows only 01:00:00 as the end.
     */
    private String formatEventDates(long startMillis, long endMillis) {
        return String.format(EVENT_DATE_FORMAT_STRING,
                eventDateFormatWithDay.format(startMillis),
                isTheSameDay(startMillis, endMillis) ?
                        eventDateFormat.format(endMillis) : eventDateFormatWithDay.format(endMillis)
        );
    }

    private boolean isTheSameDay(long startMillis, long endMillis) {
        // Integer division truncates, so a span of 23h59m gives 23 and counts as the same day,
        // while exactly 24h gives 24 and does not; negative spans also pass.
        return (endMillis - startMillis) / 1000 / 60 / 60 < 24;
    }

    @Override
    public boolean needToResponse() {
        // A response is needed only when none has been given yet and the event either asks for an
        // RSVP or its participation status needs action.
        return !calendarEventData.isResponse() && (calendarEventData.isRsvp() || calendarEventData.isPartStatNeedsAction());
    }

    @Override
    public ResponseType getResponseType() {
        return calendarEventData.getResponseType();
    }

    @Override
    public boolean isResponse() {
        return calendarEventData.isResponse();
    }

    @Override
    public boolean hasRecurrenceRule() {
        // Integer.MIN_VALUE is the no-recurrence marker, matching what EMPTY_EVENT.getRepeat
        // returns.
        return getRepeat() != Integer.MIN_VALUE;
    }

    @Override
    public int getRepeat() {
        return calendarEventData.getRecurrenceType().getRruleStringRes();
    }

    @Override
    public String getLocation() {
        return calendarEventData.getLocation();
    }

    @Override
    public int getResponseResource() {
        return calendarEventData.getResponseType().getResponseStringRes();
    }

    @Override
    public String getTime() {
        return formatEventDates(calendarEventData.getStartMillis(), calendarEventData.getEndMillis());
    }

    @Override
    public String getDescription() {
        return calendarEventData.getDescription();
    }

    @Override
    public boolean fromPrivateCloud() {
        return calendarEventData.isFromPrivateCloud();
    }

    @Override
    public int getResponseDrawableResource() {
        return calendarEventData.getResponseType().getResponseDrawalbeRes();
    }

}
