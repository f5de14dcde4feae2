package com.bravenix.remote.models

import biweekly.a
import biweekly.d_2
import biweekly.f.g_2
import biweekly.h.c_2
import biweekly.h.k0
import biweekly.h.m0

const val COMPONENT_VEVENT = "component=vevent"
const val METHOD_REPLY = "method=REPLY"
const val CHARSET = "charset=UTF-8"
const val CONTENT_TYPE = "text/calendar"

/**
 * Throws IllegalStateException when rawEvent yields no calendar or calendar.e() is empty. Only the
 * first entry of e() is used.
 */
class Event(rawEvent: String, private val participant: String) {
    private val calendar: d_2? = biweekly.a.a(rawEvent).b()
    private val event: g_2

    init {
        if (calendar == null || calendar.e().isEmpty()) {
            throw IllegalStateException()
        }
        event = calendar.e()[0]
    }

    /**
     * The !! cannot fail, because init already rejected a null calendar.
     */
    fun isReply() = calendar!!.f() == k0.h()
    fun isRequest() = calendar!!.f() == k0.i()
    fun isAccepted() = fromParticipationStatus(biweekly.g.g_2.e)
    fun isTentative() = fromParticipationStatus(biweekly.g.g_2.g)
    fun isDeclined() = fromParticipationStatus(biweekly.g.g_2.f)

    fun rawEvent(): String = a.a(calendar).a()

    fun organizer(): String {
        val org: m0 = event.m()
        val email: String = org.f()

        return email
    }

    /**
     * Does nothing when event.f() is empty or no entry matches participant. Otherwise it also
     * passes k0.h(), the value isReply checks, to calendar.a.
     */
    fun response(eventResponseType: EventResponseType) {
        if (event.f().isEmpty())
            return

        val participationStatus = when (eventResponseType) {
            EventResponseType.ACCEPTED -> biweekly.g.g_2.e
            EventResponseType.DECLINED -> biweekly.g.g_2.f
            EventResponseType.TENTATIVE -> biweekly.g.g_2.g
        }

        getAttendee()?.let {
            it.a(participationStatus)
            calendar!!.a(k0.h())
        }
    }

    /**
     * False when no attendee matches, since null never equals status.
     */
    private fun fromParticipationStatus(status: biweekly.g.g_2) = getAttendee()?.i() == status

    /**
     * Exact string match against participant, and the first match wins on duplicates.
     */
    private fun getAttendee(): c_2? = event.f().firstOrNull { it.g() == participant }
}
