/*
 * Converts between iCalendar text and the app's event wrappers with the biweekly library. One map
 * overload turns a single-object payload into a master event plus its exceptions. Another turns a
 * whole imported file into a list of masters, each gathering the exceptions that share its UID.
 * The third goes the other way and writes one event and its local attendees into a fresh calendar
 * string. Attendees and alarms are wrapped by AttendeeImpl and ReminderImpl.
 */
package com.bravenix.calendar.mapper

import biweekly.Biweekly
import biweekly.ICalendar
import biweekly.component.VEvent
import biweekly.parameter.ParticipationStatus
import biweekly.property.Attendee as ICalAttendee
import biweekly.property.Summary
import biweekly.property.LastModified
import biweekly.property.Organizer
import biweekly.property.Uid
import biweekly.property.DateEnd
import biweekly.property.DateStart
import biweekly.property.DateTimeStamp
import biweekly.property.Description

import com.bravenix.calendar.api.EventMapper
import com.bravenix.calendar.models.base.Attendee
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import com.bravenix.calendar.models.wrappers.EventWrapper

import java.util.Collections
import java.util.Date

object BiweeklyMapper : EventMapper {
    /**
     * These codes match AttendeeImpl.status, so ACCEPTED read in and written back stays ACCEPTED,
     * while statuses such as DELEGATED come back as NEEDS-ACTION.
     */
    private const val ATTENDEE_STATUS_ACCEPTED = 1
    private const val ATTENDEE_STATUS_DECLINED = 2
    private const val ATTENDEE_STATUS_INVITED = 3
    private const val ATTENDEE_STATUS_TENTATIVE = 4

    override fun map(string: String, etag: String, deleted: Boolean, name: String): EventWrapper {

        // Only the first calendar in the text is read, and its first VEVENT is taken as the
        // master; an empty event list throws NoSuchElementException.
        val biWeeklyEvent = Biweekly.parse(string).first()

        val attendeesList = biWeeklyEvent.events.first().attendees

        val remindersList = biWeeklyEvent.events.first().alarms

        val recurrenceEventsMap = mutableListOf<EventWrapper>()

        // syncId is the hash of the master's UID string, so the same UID always gives the same
        // syncId, and exceptions store it as originalSyncId.
        val event = EventImpl(biWeeklyEvent,
                biWeeklyEvent.events[0],
                0,
                0,
                etag,
                deleted,
                syncId = biWeeklyEvent.events[0].uid.value.hashCode()
        )

        // Every further VEVENT is an exception of the first one
        if (biWeeklyEvent.events.size > 1) {
            // Index 0 is skipped, so a payload with one VEVENT yields an empty exception list.
            for (i in 1 until biWeeklyEvent.events.size) {
                // Each exception links to the master through its syncId and has no exceptions of
                // its own. Its seventh argument is 0 when entry 0's dateEnd is non-null, else 1.
                recurrenceEventsMap.add(
                        EventWrapper(
                                event = EventImpl(
                                        biWeeklyEvent,
                                        biWeeklyEvent.events[i],
                                        0,
                                        0,
                                        etag,
                                        deleted,
                                        if (biWeeklyEvent.events[0].dateEnd != null) 0 else 1,
                                        originalSyncId = event.syncId
                                ),
                                calendarName = name,
                                exceptionEvents = Collections.emptyList(),
                                attendees = biWeeklyEvent.events[i].attendees.map { AttendeeImpl(it) },
                                alarms = biWeeklyEvent.events[i].alarms.map { ReminderImpl(it) }
                        )
                )
            }
        }

        // The master wrapper alone carries the exceptions collected above, along with the caller's
        // calendar name.
        return EventWrapper(
                calendarName = name,
                event = event,
                exceptionEvents = recurrenceEventsMap,
                attendees = attendeesList.map { AttendeeImpl(it) },
                alarms = remindersList.map { ReminderImpl(it) }
        )
    }

    /**
     * Imports a file, but only its first calendar. Each VEVENT without a RECURRENCE-ID becomes a
     * master with an empty etag and deleted set to false.
     */
    override fun map(string: String): CalendarFromFileWrapper {
        val biWeeklyEventsList = Biweekly.parse(string).first()

        val eventsList = mutableListOf<EventWrapper>()

        biWeeklyEventsList.events.forEach { vEvent ->
            // Exceptions (with a RECURRENCE-ID) are attached to their master below.
            if (vEvent.recurrenceId != null) return@forEach

            val eventItem = EventImpl(biWeeklyEventsList,
                    vEvent,
                    0,
                    0,
                    "",
                    false,
                    syncId = vEvent.uid.value.hashCode()
            )

            val exceptionEventsList = mutableListOf<EventWrapper>()
            // Every VEVENT is scanned for each master, and only those with a RECURRENCE-ID and the
            // same UID value attach. For example, master A, an exception of A and master B give A
            // with one exception and B with none. An exception whose master is absent from the
            // file is dropped.
            if (biWeeklyEventsList.events.size > 1) {
                for (i in 0 until biWeeklyEventsList.events.size) {
                    if (biWeeklyEventsList.events[i].recurrenceId == null ||
                            biWeeklyEventsList.events[i].uid?.value != vEvent.uid.value) continue
                    exceptionEventsList.add(
                            EventWrapper(
                                    event = EventImpl(
                                            biWeeklyEventsList,
                                            biWeeklyEventsList.events[i],
                                            0,
                                            0,
                                            "",
                                            false,
                                            if (vEvent.dateEnd != null) 0 else 1,
                                            originalSyncId = eventItem.syncId
                                    ),
                                    calendarName = "",
                                    exceptionEvents = Collections.emptyList(),
                                    attendees = biWeeklyEventsList.events[i].attendees.map { AttendeeImpl(it) },
                                    alarms = biWeeklyEventsList.events[i].alarms.map { ReminderImpl(it) }
                            )
                    )
                }
            }

            // Wrappers get an empty calendar name; the file-level name is returned separately
            // below.
            eventsList.add(EventWrapper(
                    calendarName = "",
                    event = eventItem,
                    exceptionEvents = exceptionEventsList,
                    attendees = vEvent.attendees.map { AttendeeImpl(it) },
                    alarms = vEvent.alarms.map { ReminderImpl(it) }
            ))
        }

        // X-WR-CALNAME is a non-standard property, so it is read as experimental; when it is
        // absent the name is an empty string.
        val name = biWeeklyEventsList.getExperimentalProperty("X-WR-CALNAME")?.value ?: ""
        return CalendarFromFileWrapper(name, eventsList)
    }


    /**
     * Builds a new calendar holding one VEVENT; only the fields set below are written.
     */
    override fun map(event: Event, localAttendees: ArrayList<Attendee>): String {
        val biWeeklyCalendar = ICalendar()
        val biWeeklyVEvent = VEvent()

        val mAttendees = mutableListOf<ICalAttendee>()
        localAttendees.forEach {
            // The email is also used as a mailto URI, and a status code outside 1 to 4 leaves the
            // participation status unset.
            val attendee = ICalAttendee(it.name, it.email, "mailto:${it.email}")
            mAttendees.add(
                    when (it.status) {
                        ATTENDEE_STATUS_ACCEPTED ->
                            attendee.also { it.participationStatus = ParticipationStatus.ACCEPTED }
                        ATTENDEE_STATUS_DECLINED ->
                            attendee.also { it.participationStatus = ParticipationStatus.DECLINED }
                        ATTENDEE_STATUS_INVITED ->
                            attendee.also { it.participationStatus = ParticipationStatus.NEEDS_ACTION }
                        ATTENDEE_STATUS_TENTATIVE ->
                            attendee.also { it.participationStatus = ParticipationStatus.TENTATIVE }
                        else -> attendee
                    }
            )
        }

        // One timestamp feeds both LAST-MODIFIED and DTSTAMP, so the two match exactly.
        val currentDateTime = Date()
        biWeeklyVEvent.setLastModified(LastModified(currentDateTime))
        biWeeklyVEvent.setDateTimeStamp(DateTimeStamp(currentDateTime))
        biWeeklyVEvent.setUid(Uid(event.UID))
        biWeeklyVEvent.setSummary(Summary(event.title))
        // The organizer string serves as both the common name and the email.
        biWeeklyVEvent.setOrganizer(Organizer(event.organizer, event.organizer))
        mAttendees.forEach { biWeeklyVEvent.addAttendee(it) }
        // startTime and endTime are treated as epoch milliseconds, the unit that Date(long)
        // expects.
        biWeeklyVEvent.setDateStart(DateStart(Date(event.startTime)))
        biWeeklyVEvent.setDateEnd(DateEnd(Date(event.endTime)))
        biWeeklyVEvent.setDescription(Description(event.description))


        biWeeklyCalendar.addEvent(biWeeklyVEvent)

        // go() serializes the whole calendar, wrapper included, into iCalendar text.
        return Biweekly.write(biWeeklyCalendar).go()
    }
}
