/*
 * Wraps the first iCalendar event parsed by biweekly so callers can check the calendar method and
 * a given participant's status, record that participant's reply, and write the calendar back out.
 * Parsing happens once, at construction. response changes the parsed objects in place, so rawEvent
 * called afterwards serializes the updated status and method.
 */
package com.bravenix.remote.models

import biweekly.Biweekly
import biweekly.ICalendar
import biweekly.component.VEvent
import biweekly.parameter.ParticipationStatus
import biweekly.property.Attendee
import biweekly.property.Method
import biweekly.property.Organizer

const val COMPONENT_VEVENT = "component=vevent"
const val METHOD_REPLY = "method=REPLY"
const val CHARSET = "charset=UTF-8"
const val CONTENT_TYPE = "text/calendar"

/**
 * Throws IllegalStateException when rawEvent yields no calendar or calendar.events is empty. Only the
 * first entry of events is used.
 */
class Event(rawEvent: String, private val participant: String) {
    private val calendar: ICalendar? = Biweekly.parse(rawEvent).first()
    private val event: VEvent

    init {
        if (calendar == null || calendar.events.isEmpty()) {
            throw IllegalStateException()
        }
        event = calendar.events[0]
    }

    /**
     * calendar is a val that init has already checked for null, so the !! here and in response
     * cannot fail.
     */
    fun isReply() = calendar!!.method == Method.reply()
    fun isRequest() = calendar!!.method == Method.request()
    fun isAccepted() = fromParticipationStatus(ParticipationStatus.ACCEPTED)
    fun isTentative() = fromParticipationStatus(ParticipationStatus.TENTATIVE)
    fun isDeclined() = fromParticipationStatus(ParticipationStatus.DECLINED)

    /**
     * Serializes the current in-memory calendar, including any changes made by response.
     */
    fun rawEvent(): String = Biweekly.write(calendar).go()

    fun organizer(): String {
        val org: Organizer = event.organizer
        val email: String = org.email

        return email
    }

    /**
     * Does nothing when event.attendees is empty or no entry matches participant. Otherwise it also
     * passes Method.reply(), the value isReply checks, to calendar.setMethod.
     */
    fun response(eventResponseType: EventResponseType) {
        if (event.attendees.isEmpty())
            return

        val participationStatus = when (eventResponseType) {
            EventResponseType.ACCEPTED -> ParticipationStatus.ACCEPTED
            EventResponseType.DECLINED -> ParticipationStatus.DECLINED
            EventResponseType.TENTATIVE -> ParticipationStatus.TENTATIVE
        }

        // Only the first attendee whose email equals participant exactly, case-sensitively, is
        // changed.
        getAttendee()?.let {
            it.participationStatus = participationStatus
            calendar!!.setMethod(Method.reply())
        }
    }

    /**
     * When no attendee matches, null never equals status, so isAccepted, isTentative and
     * isDeclined all return false.
     */
    private fun fromParticipationStatus(status: ParticipationStatus) = getAttendee()?.participationStatus == status

    private fun getAttendee(): Attendee? = event.attendees.firstOrNull { it.email == participant }
}
