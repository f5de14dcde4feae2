package com.bravenix.calendar.mapper

import biweekly.a
import biweekly.d_2
import biweekly.f.g_2
import biweekly.h.c_2
import biweekly.h.e1
import biweekly.h.h0
import biweekly.h.m0
import biweekly.h.o1
import biweekly.h.p
import biweekly.h.r
import biweekly.h.t
import biweekly.h.v

import com.bravenix.calendar.api.EventMapper
import com.bravenix.calendar.models.base.Attendee
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import com.bravenix.calendar.models.wrappers.EventWrapper

import java.util.Collections
import java.util.Date

object BiweeklyMapper : EventMapper {
    private const val ATTENDEE_STATUS_ACCEPTED = 1
    private const val ATTENDEE_STATUS_DECLINED = 2
    private const val ATTENDEE_STATUS_INVITED = 3
    private const val ATTENDEE_STATUS_TENTATIVE = 4

    /**
     * Needs at least one entry, because first() and [0] throw on an empty list.
     */
    override fun map(string: String, etag: String, deleted: Boolean, name: String): EventWrapper {

        val biWeeklyEvent = a.a(string).b()

        // The master's attendees and reminders come only from entry 0; each exception carries its
        // own.
        val attendeesList = biWeeklyEvent.e().first().f()

        val remindersList = biWeeklyEvent.e().first().e()

        val recurrenceEventsMap = mutableListOf<EventWrapper>()

        val event = EventImpl(biWeeklyEvent,
                biWeeklyEvent.e()[0],
                0,
                0,
                etag,
                deleted,
                UID = biWeeklyEvent.e()[0].r().e().hashCode()
        )

        // Every further VEVENT is an exception of the first one
        if (biWeeklyEvent.e().size > 1) {
            for (i in 1 until biWeeklyEvent.e().size) {
                // Each exception links to the master through its syncId and has no exceptions of
                // its own. Its seventh argument is 0 when entry 0's g() is non-null, else 1.
                recurrenceEventsMap.add(
                        EventWrapper(
                                event = EventImpl(
                                        biWeeklyEvent,
                                        biWeeklyEvent.e()[i],
                                        0,
                                        0,
                                        etag,
                                        deleted,
                                        if (biWeeklyEvent.e()[0].g() != null) 0 else 1,
                                        masterEventId = event.syncId
                                ),
                                calendarName = name,
                                exceptionEvents = Collections.emptyList(),
                                attendees = biWeeklyEvent.e()[i].f().map { AttendeeImpl(it) },
                                alarms = biWeeklyEvent.e()[i].e().map { ReminderImpl(it) }
                        )
                )
            }
        }

        return EventWrapper(
                calendarName = name,
                event = event,
                exceptionEvents = recurrenceEventsMap,
                attendees = attendeesList.map { AttendeeImpl(it) },
                alarms = remindersList.map { ReminderImpl(it) }
        )
    }

    /**
     * Reads a whole file, so every event gets an empty etag and calendarName and deleted is false.
     */
    override fun map(string: String): CalendarFromFileWrapper {
        val biWeeklyEventsList = a.a(string).b()

        val eventsList = mutableListOf<EventWrapper>()

        biWeeklyEventsList.e().forEach { vEvent ->

            val eventItem = EventImpl(biWeeklyEventsList,
                    biWeeklyEventsList.e()[0],
                    0,
                    0,
                    "",
                    false,
                    UID = biWeeklyEventsList.e()[0].r().e().hashCode()
            )

            val exceptionEventsList = mutableListOf<EventWrapper>()
            if (biWeeklyEventsList.e().size > 1) {
                for (i in 1 until biWeeklyEventsList.e().size) {
                    exceptionEventsList.add(
                            EventWrapper(
                                    event = EventImpl(
                                            biWeeklyEventsList,
                                            biWeeklyEventsList.e()[i],
                                            0,
                                            0,
                                            "",
                                            false,
                                            if (biWeeklyEventsList.e()[0].g() != null) 0 else 1,
                                            masterEventId = eventItem.syncId
                                    ),
                                    calendarName = "",
                                    exceptionEvents = Collections.emptyList(),
                                    attendees = biWeeklyEventsList.e()[i].f().map { AttendeeImpl(it) },
                                    alarms = biWeeklyEventsList.e()[i].e().map { ReminderImpl(it) }
                            )
                    )
                }
            }

            eventsList.add(EventWrapper(
                    calendarName = "",
                    event = eventItem,
                    exceptionEvents = exceptionEventsList,
                    attendees = vEvent.f().map { AttendeeImpl(it) },
                    alarms = vEvent.e().map { ReminderImpl(it) }
            ))
        }

        // X-WR-CALNAME is the iCalendar extension property holding the calendar's display name.
        val name = biWeeklyEventsList.a("X-WR-CALNAME").g()
        return CalendarFromFileWrapper(name, eventsList)
    }


    /**
     * Builds a calendar holding this one event plus localAttendees, and returns it as a string.
     */
    override fun map(event: Event, localAttendees: ArrayList<Attendee>): String {
        val biWeeklyCalendar = d_2()
        val biWeeklyVEvent = g_2()

        // Status codes outside 1..4 leave the attendee with no status set. Inside also, it refers
        // to the new attendee, not the outer list item.
        val mAttendees = mutableListOf<c_2>()
        localAttendees.forEach {
            // An empty email still yields the bare "mailto:" value.
            val attendee = c_2(it.name, it.email, "mailto:${it.email}")
            mAttendees.add(
                    when (it.status) {
                        ATTENDEE_STATUS_ACCEPTED ->
                            attendee.also { it.a(biweekly.g.g_2.e) }
                        ATTENDEE_STATUS_DECLINED ->
                            attendee.also { it.a(biweekly.g.g_2.f) }
                        ATTENDEE_STATUS_INVITED ->
                            attendee.also { it.a(biweekly.g.g_2.d) }
                        ATTENDEE_STATUS_TENTATIVE ->
                            attendee.also { it.a(biweekly.g.g_2.g) }
                        else -> attendee
                    }
            )
        }

        // One timestamp feeds both h0 and t, so the two values are always equal.
        val currentDateTime = Date()
        biWeeklyVEvent.a(h0(currentDateTime))
        biWeeklyVEvent.a(t(currentDateTime))
        biWeeklyVEvent.a(o1(event.UID))
        biWeeklyVEvent.a(e1(event.title))
        // The organizer value is passed as both arguments.
        biWeeklyVEvent.a(m0(event.organizer, event.organizer))
        mAttendees.forEach { biWeeklyVEvent.a(it) }
        // startTime and endTime are read as epoch milliseconds by the Date(Long) constructor.
        biWeeklyVEvent.a(r(Date(event.startTime)))
        biWeeklyVEvent.a(p(Date(event.endTime)))
        biWeeklyVEvent.a(v(event.description))


        biWeeklyCalendar.a(biWeeklyVEvent)

        return a.a(biWeeklyCalendar).a()
    }
}
