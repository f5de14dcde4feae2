/*
 * Turns iCalendar text into one CalendarEventData by walking the component tree that the
 * calendarcommon2 parser builds. parseCalendar passes the root to parseComponent, which recurses
 * through VCALENDAR and VEVENT children. Each VEVENT then has its properties read in a fixed order
 * and written into the single shared result object. Because every event writes into that same
 * object, a later VEVENT overwrites the fields an earlier one set, and values such as the time
 * zone id and the organizer carry over between properties and events.
 */
package com.bravenix.mail.calendar;

import android.text.TextUtils;
import android.util.Log;

import com.android.calendarcommon2.ICalendar;

import biweekly.util.DateTimeComponents;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ICSCalendar {
    public static final String VAL_CLASS_PUBLIC = "PUBLIC";
    public static final String VAL_CLASS_PRIVATE = "PRIVATE";
    public static final String VAL_CLASS_CONFIDENTIAL = "CONFIDENTIAL";

    public static final String PROP_TRANSP = "TRANSP";

    public static final String VAL_TRANSP_OPAQUE = "OPAQUE";
    public static final String VAL_TRANSP_TRANSPARENT = "TRANSPARENT";

    /**
     * These are the parameter names parseParameters acts on: VALUE=DATE marks the event all-day,
     * and TZID supplies the zone used to read dates.
     */
    public static final String KEY_VALUE = "VALUE";
    public static final String KEY_TZID = "TZID";

    public static final String VAL_VALUE_DATE = "DATE";

    private static final String PROP_SUMMARY = "SUMMARY";
    private static final String PROP_DTSTART = "DTSTART";
    private static final String PROP_DTEND = "DTEND";
    private static final String PROP_LOCATION = "LOCATION";
    private static final String PROP_DESCRIPTION = "DESCRIPTION";
    private static final String PROP_RRULE = "RRULE";
    private static final String PROP_CLASS = "CLASS";
    private static final String PROP_ATTENDEE = "ATTENDEE";
    private static final String PROP_ORGANIZER = "ORGANIZER";

    /**
     * Visits only the children of parent, never parent itself, so the root's own name is never
     * matched; a component with no child list ends the recursion.
     */
    private void parseComponent(ICalendar.Component parent, CalendarEventData calendarEventData) {
        List<ICalendar.Component> components = parent.getComponents();
        if (components == null) {
            return;
        }
        parseComponents(components, calendarEventData);
    }

    private void parseComponents(List<ICalendar.Component> components, CalendarEventData calendarEventData) {
        int count = components.size();

        for (int i = 0; i < count; ++i) {
            ICalendar.Component component = components.get(i);
            String name = component.getName();
            // Nested components of a VEVENT are walked before its own properties, so an event
            // nested inside is applied first and then overwritten by the outer one. Components
            // with other names, and everything under them, are skipped.
            if (TextUtils.equals(name, "VEVENT")) {
                parseComponent(component, calendarEventData);
                parseProperties(component, calendarEventData);
            } else if (TextUtils.equals(name, "VCALENDAR")) {
                parseComponent(component, calendarEventData);
            }
        }
    }

    /**
     * Only the first parameter with this name is consulted. VALUE=DATE can set all-day to true,
     * but nothing here resets it to false, so once set it stays set for DTEND and for later
     * events.
     */
    private void parseParameters(String paramName, ICalendar.Property property, CalendarEventData calendarEventData) {
        List<ICalendar.Parameter> parameters = property.getParameters(paramName);
        if (parameters == null || parameters.size() <= 0) {
            return;
        }
        ICalendar.Parameter parameter = parameters.get(0);
        if (parameter == null) {
            return;
        }
        if (TextUtils.equals(paramName, KEY_VALUE)) {
            if (TextUtils.equals(parameter.value, VAL_VALUE_DATE)) {
                calendarEventData.setAllDay(true);
            }
        } else if (TextUtils.equals(paramName, KEY_TZID)) {
            calendarEventData.setTimeZoneId(parameter.value);
        }
    }

    private void parseDate(ICalendar.Property property, CalendarEventData calendarEventData) {
        // Parameters must be applied before the zone lookup below, because the TZID they store is
        // what CalendarHelper.getTimeZone receives. A DTEND without its own TZID therefore reuses
        // the zone left by DTSTART.
        parseParameters(KEY_VALUE, property, calendarEventData);
        parseParameters(KEY_TZID, property, calendarEventData);

        String name = property.getName();
        DateTimeComponents dt = DateTimeComponents.parse(property.getValue(), true);
        Date date = null;
        TimeZone timeZone = CalendarHelper.getTimeZone(calendarEventData.getTimeZoneId());
        if (timeZone != null) {
            date = dt.toDate(timeZone);
            Log.i("TimeZone", "id:" + calendarEventData.getTimeZoneId() + " | " + dt.toDate() + " > " + date.toString());
        } else {
            date = dt.toDate();
        }
        if (TextUtils.equals(name, PROP_DTSTART)) {
            calendarEventData.setStartMillis(date.getTime());
        } else if (TextUtils.equals(name, PROP_DTEND)) {
            calendarEventData.setEndMillis(date.getTime());
        }
    }

    // Strips the leading "mailto:" scheme from the value.
    private String getEmail(String value) {
        return value.substring(7);
    }

    private void parseProperties(ICalendar.Property property, CalendarEventData calendarEventData) {
        String name = property.getName();
        String value = property.getValue();

        if (TextUtils.equals(name, PROP_DTSTART) || TextUtils.equals(name, PROP_DTEND)) {
            parseDate(property, calendarEventData);
        } else if (TextUtils.equals(name, PROP_SUMMARY)) {
            calendarEventData.setTitle(CalendarHelper.replaceAll(value));
        } else if (TextUtils.equals(name, PROP_LOCATION)) {
            calendarEventData.setLocation(CalendarHelper.replaceAll(value));
        } else if (TextUtils.equals(name, PROP_DESCRIPTION)) {
            calendarEventData.setDescription(CalendarHelper.replaceAll(value));
        } else if (TextUtils.equals(name, PROP_RRULE)) {
            calendarEventData.setRrule(value);
        } else if (TextUtils.equals(name, PROP_TRANSP)) {
            calendarEventData.setAvailability(CalendarHelper.getAvailability(value));
        } else if (TextUtils.equals(name, PROP_ORGANIZER)) {
            calendarEventData.setOrganizer(getEmail(value));
        }
    }

    private void parseProperties(List<ICalendar.Property> properties, CalendarEventData calendarEventData) {
        // A missing list does nothing; otherwise entries are applied in order, so with a repeated
        // property such as two SUMMARY lines the last one wins.
        if (properties == null) {
            return;
        }
        int count = properties.size();
        for (int i = 0; i < count; ++i) {
            parseProperties(properties.get(i), calendarEventData);
        }
    }

    /**
     * Builds a comma-separated address list: every ATTENDEE with its first seven characters
     * removed, then the organizer last if one is set. For attendees "mailto:a@x" and "mailto:b@x"
     * and organizer "o@x", the result is "a@x,b@x,o@x"; with neither, the emails become an empty
     * string, not null.
     */
    private void parseAttendee(List<ICalendar.Property> properties, CalendarEventData calendarEventData) {
        StringBuilder sb = new StringBuilder();
        if (properties != null) {
            int count = properties.size();
            for (int i = 0; i < count; ++i) {
                ICalendar.Property property = properties.get(i);
                String value = property.getValue();

                sb.append(getEmail(value));
                if (i != (count - 1)) {
                    sb.append(",");
                }
            }
        }

        String organizer = calendarEventData.getOrganizer();

        if (organizer != null) {
            // The separator is added only when attendees come first, so an organizer alone yields
            // "o@x" with no leading comma.
            if (sb.length() > 0) {
                sb.append(",");
            }

            sb.append(organizer);
        }

        String emails = sb.toString();
        calendarEventData.setEmails(emails);
    }

    /**
     * Order matters: DTSTART runs before DTEND so its TZID and all-day flag are in place for the
     * end date, and ORGANIZER runs before parseAttendee so the organizer can be appended to the
     * emails.
     */
    private void parseProperties(ICalendar.Component component, CalendarEventData calendarEventData) {
        parseProperties(component.getProperties(PROP_SUMMARY), calendarEventData);
        parseProperties(component.getProperties(PROP_LOCATION), calendarEventData);
        parseProperties(component.getProperties(PROP_DESCRIPTION), calendarEventData);
        parseProperties(component.getProperties(PROP_RRULE), calendarEventData);
        parseProperties(component.getProperties(PROP_CLASS), calendarEventData);
        parseProperties(component.getProperties(PROP_TRANSP), calendarEventData);
        parseProperties(component.getProperties(PROP_DTSTART), calendarEventData);
        parseProperties(component.getProperties(PROP_DTEND), calendarEventData);
        parseProperties(component.getProperties(PROP_ORGANIZER), calendarEventData);
        parseAttendee(component.getProperties(PROP_ATTENDEE), calendarEventData);
    }

    /**
     * Returns null only for null input. The FormatException can come only from
     * ICalendar.parseCalendar, before any field is set, so on bad input the stack trace is printed
     * and a fresh, unfilled CalendarEventData is returned.
     */
    public CalendarEventData parseCalendar(String str) {
        if (str == null) {
            return null;
        }
        CalendarEventData calendarEventData = new CalendarEventData();
        try {
            ICalendar.Component root = ICalendar.parseCalendar(str);
            parseComponent(root, calendarEventData);
        } catch (ICalendar.FormatException e) {
            e.printStackTrace();
        }
        return calendarEventData;
    }
}
