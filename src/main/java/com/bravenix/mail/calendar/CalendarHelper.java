/*
 * Static helpers around iCalendar text parsed with biweekly. Invitation text is either turned into
 * CalendarEventData or rewritten as a METHOD:REPLY calendar that answers it. Event data is turned
 * into an ACTION_INSERT intent for the system calendar. Only the first calendar in the text and
 * the first event in it are used. iCalendar classification and transparency strings are mapped to
 * CalendarContract constants, and time zone names are resolved.
 */
package com.bravenix.mail.calendar;

import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import biweekly.Biweekly;
import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Attendee;
import biweekly.property.Method;
import biweekly.property.RawProperty;

import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

public class CalendarHelper {

    /**
     * Parsing is delegated to ICSCalendar rather than this class's parseCalendar. A null parse
     * result makes the returned intent null.
     */
    public static Intent addToCalendar(String iCal) {
        CalendarEventData event = new ICSCalendar().parseCalendar(iCal);
        return addToCalendar(event);
    }

    /**
     * Returns a reply with two empty strings when no reply calendar could be built or the event
     * has no organizer, so an empty organizer address means there is nothing to send. Otherwise it
     * returns the organizer address and the reply calendar written back to iCalendar text.
     */
    public static EventReply createEventReply(String attendeeEmail, String iCal, ResponseType responseType) throws IOException {
        ICalendar cal = createReplyToEvent(attendeeEmail, iCal, responseType);

        if (cal == null) {
            return new EventReply("", "");
        }
        // A non-null calendar here always has at least one event, because createReplyToEvent
        // returns null when the event list is empty.
        VEvent event = cal.getEvents().get(0);
        if (event.getOrganizer() == null) {
            return new EventReply("", "");
        }
        String organizerEmail = event.getOrganizer().getEmail();

        return new EventReply(organizerEmail, Biweekly.write(cal).go());
    }

    /**
     * Returns null when there is no event, the first event has no attendees, or the response type
     * is not ACCEPTED, DECLINED or TENTATIVE. Otherwise it edits the parsed calendar in place: it
     * sets PARTSTAT on the matching attendee and sets METHOD to REPLY.
     */
    public static ICalendar createReplyToEvent(String attendeeEmail, String iCal, ResponseType responseType) throws IOException {
        ICalendar cal = getICal(iCal);

        if (cal.getEvents().isEmpty()) {
            return null;
        }

        VEvent event = cal.getEvents().get(0);
        List<Attendee> attendees = event.getAttendees();
        if (attendees.isEmpty()) {
            return null;
        }

        Attendee currentState = null;

        biweekly.parameter.ParticipationStatus status = null;
        switch (responseType) {
            case ACCEPTED:
                status = biweekly.parameter.ParticipationStatus.ACCEPTED;
                break;
            case DECLINED:
                status = biweekly.parameter.ParticipationStatus.DECLINED;
                break;
            case TENTATIVE:
                status = biweekly.parameter.ParticipationStatus.TENTATIVE;
                break;
            default:
                return null;
        }

        // Matching is exact and case-sensitive. If several attendees match, the last one wins; if
        // none matches, no status changes but the method is still set to REPLY.
        for (Attendee attendee : attendees) {
            if (attendee.getEmail().equals(attendeeEmail)) {
                attendee.getCommonName();
                currentState = attendee;
            }
        }

        if (currentState != null) {
            currentState.setParticipationStatus(status);
        }
        cal.setMethod(Method.reply());
        return cal;
    }

    /**
     * Uses exact, case-sensitive matching. For example, "PRIVATE" maps to ACCESS_PRIVATE, while
     * "private", null or any other value gives ACCESS_DEFAULT.
     */
    public static int getAccessLevel(String classification) {
        if ("CONFIDENTIAL".equals(classification))  {
            return CalendarContract.Events.ACCESS_CONFIDENTIAL;
        }
        if ("PRIVATE".equals(classification) ) {
            return CalendarContract.Events.ACCESS_PRIVATE;
        }
        if ("PUBLIC".equals(classification) ) {
            return CalendarContract.Events.ACCESS_PUBLIC;
        }
        return CalendarContract.Events.ACCESS_DEFAULT;
    }

    /**
     * Only "TRANSPARENT" yields AVAILABILITY_FREE; "OPAQUE", null and every other value give
     * AVAILABILITY_BUSY.
     */
    public static int getAvailability(String transparency){
        if ("OPAQUE".equals(transparency)) {
            return CalendarContract.Events.AVAILABILITY_BUSY;
        }
        if ("TRANSPARENT".equals(transparency)) {
            return CalendarContract.Events.AVAILABILITY_FREE;
        }
        return CalendarContract.Events.AVAILABILITY_BUSY;
    }

    /**
     * Keeps only the first calendar that biweekly parses from the text.
     */
    private static ICalendar getICal(String iCal) throws IOException {
        return Biweekly.parse(iCal).first();
    }

    /**
     * Returns null for a null name. For an unknown ID, TimeZone.getTimeZone returns GMT, whose ID
     * differs from the input, and that difference triggers the fallback. For example,
     * "Europe/Berlin" comes back unchanged. An unrecognised name keeps the GMT zone when
     * WindowsZones has no mapping for it.
     */
    @Nullable
    static TimeZone getTimeZone(@Nullable String tzName) {
        if (tzName == null)
            return null;
        String source = tzName;
        TimeZone tz = TimeZone.getTimeZone(tzName);
        if (!TextUtils.equals(tz.getID(), tzName)) {
            // fall back to mapping a Windows time zone name to a standard id
            String windowsTz = WindowsZones.getStandardId(tzName);
            String dbgInfo = "src:" + source + " tz:" + tz.getID() +" wtz:"+windowsTz;
            if (windowsTz != null) {
                tz = TimeZone.getTimeZone(windowsTz);
            }
        }
        return tz;
    }

    /**
     * email is the user's address and senderEmail is the message sender's address. Title, all-day
     * flag, rrule, emails, time zone, availability and organizer are left unset. A missing
     * description or location becomes "", and a missing start or end becomes 0.
     */
    public static CalendarEventData parseCalendar(String email, String senderEmail, String iCal) throws IOException {
        ICalendar cal = getICal(iCal);

        VEvent event = cal.getEvents().get(0);


        boolean fromPrivateCloud = false;
        List<RawProperty> xProperties = event.getProperties(RawProperty.class);
        // The flag is set if any property is named exactly X-NCT-SENDER.
        for (RawProperty xProperty : xProperties) {
            if (xProperty.getName().equals("X-NCT-SENDER")) {
                fromPrivateCloud = true;
            }
        }

        // recurrent field
        RecurrenceType recurrentType;
        if (event.getRecurrenceRule() == null) {
            recurrentType = RecurrenceType.UNDEFINED;
        } else {
            // Only DAILY, WEEKLY, MONTHLY and YEARLY are mapped; any other frequency, such as
            // HOURLY, gives UNDEFINED.
            switch (event.getRecurrenceRule().getValue().getFrequency() ) {
                case DAILY:
                    recurrentType = RecurrenceType.EVERY_DAY;
                    break;
                case MONTHLY:
                    recurrentType = RecurrenceType.EVERY_MONTH;
                    break;
                case WEEKLY:
                    recurrentType = RecurrenceType.EVERY_WEEK;
                    break;
                case YEARLY:
                    recurrentType = RecurrenceType.EVERY_YEAR;
                    break;
                default:
                    recurrentType = RecurrenceType.UNDEFINED;
            }
        }

        boolean rsvp = false;
        ResponseType responseType = ResponseType.UNDEFINED;
        biweekly.parameter.ParticipationStatus participationStatus = null;
        for (Attendee attendee : event.getAttendees()) {
            // The reply check comes first, so an attendee matching senderEmail in a REPLY calendar
            // is read as a response even if it also matches email. The loop then stops, so later
            // attendees are not examined. A PARTSTAT other than the three handled values leaves
            // the response type UNDEFINED.
            if (attendee.getEmail().equals(senderEmail) && cal.getMethod() != null && cal.getMethod().isReply()) {
                if (attendee.getParticipationStatus() == biweekly.parameter.ParticipationStatus.ACCEPTED) {
                    responseType = ResponseType.ACCEPTED;
                } else if (attendee.getParticipationStatus() == biweekly.parameter.ParticipationStatus.DECLINED) {
                    responseType = ResponseType.DECLINED;
                } else if (attendee.getParticipationStatus() == biweekly.parameter.ParticipationStatus.TENTATIVE) {
                    responseType = ResponseType.TENTATIVE;
                }
                break;
            } else if (attendee.getEmail().equals(email)) {
                // A missing RSVP parameter keeps rsvp false. If several attendees match the user,
                // the last one's values win.
                if (attendee.getRsvp() != null) {
                    rsvp = attendee.getRsvp();
                }
                participationStatus = attendee.getParticipationStatus();
            }
        }

        // Because responseType stays UNDEFINED unless a reply PARTSTAT was found, setReponseType
        // marks the data as a response only in that case.
        CalendarEventData eventData = new CalendarEventData()
                .setDescription(event.getDescription() != null ? event.getDescription().getValue() : "")
                .setLocation(event.getLocation() != null ? event.getLocation().getValue() : "")
                .setReponseType(responseType)
                .setStartMillis(event.getDateStart() != null ? event.getDateStart().getValue().getTime() : 0)
                .setRecurrenceType(recurrentType)
                .setEndMillis(event.getDateEnd() != null ? event.getDateEnd().getValue().getTime() : 0)
                .setRsvp(rsvp)
                .setParticipationStatus(participationStatus)
                .setFromPrivateCloud(fromPrivateCloud);

        return eventData;
    }

    /**
     * Removes iCalendar text escapes. For example, "Room 5\, floor 2\nBring ID" becomes "Room 5,
     * floor 2", a newline, then "Bring ID". A doubled backslash becomes a single one, and this
     * replacement runs last.
     */
    public static String replaceAll(String s) {
        return s.replaceAll("(\\\\),", ",")
                .replaceAll("(\\\\);", ";")
                .replaceAll("(\\\\)n", "\n")
                .replaceAll("(\\\\){2}", "\\\\");
    }

    /**
     * Null data gives a null intent. Begin and end time, all-day flag, title (which may be null)
     * and availability are always added. Emails, location, description and rrule are added only
     * when non-null, and data from parseCalendar always has at least "" for location and
     * description.
     */
    public static Intent addToCalendar(CalendarEventData eventData) {
        if (eventData == null) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventData.getStartMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventData.getEndMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, eventData.isAllDay())
                .putExtra(CalendarContract.Events.TITLE, eventData.getTitle())
                .putExtra(CalendarContract.Events.AVAILABILITY, eventData.getAvailability());

        if (eventData.getEmails() != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, eventData.getEmails());
        }
        if (eventData.getLocation() != null) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventData.getLocation());
        }
        if (eventData.getDescription() != null) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, eventData.getDescription());
        }
        if (eventData.getRrule() != null) {
            intent.putExtra(CalendarContract.Events.RRULE, eventData.getRrule());
        }
        return intent;
    }
}
