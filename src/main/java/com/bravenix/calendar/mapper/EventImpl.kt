package com.bravenix.calendar.mapper

import biweekly.c_2
import biweekly.d_2
import biweekly.f.g_2
import biweekly.h.q
import biweekly.i.f_2
import biweekly.io.i_2
import biweekly.io.k.c.u0

import com.bravenix.calendar.models.base.Event

import java.util.Calendar
import java.util.TimeZone

/**
 * Maps an event and its owning calendar onto Event; the guest permission flags and availability
 * are fixed values.
 */
class EventImpl(
    val calendar: d_2,
    val event: g_2,
    override val id: Int = 0,
    override val calendarId: Int = 0,
    override val etag: String = "",
    override val deleted: Boolean = false,
    override val originalAllDay: Int = -1,
    override val syncId: Int = -1,
    override val originalSyncId: Int = -1
) : Event {

    override val recurrenceId: Long

    val scribe = u0()
    val writeContext: i_2

    init {
        val recId = event.n()
        val dateTime = recId?.e()
        // Stays 0 when the event carries no recurrence id.
        recurrenceId = dateTime?.time ?: 0L

        // Built once and reused by repeatRule; it always writes with version 2.0.
        writeContext = i_2(
            c_2.V2_0,
            calendar.g(),
            calendar.g().b()
        )
    }

    override val availability = 0

    override val description: String
        get() = event.i()?.e()?.toString() ?: ""

    override val duration: String
        get() = if (event.j() != null)
            /**
             * Without an explicit duration, the span endTime minus startTime is used.
             */
            event.j().e().toString()
        else
            f_2.a(endTime - startTime).toString()

    /**
     * Groups are joined by "," but values inside a group by ", ", so [a, b] and [c] give "a, b,c".
     */
    override val exdate: String
        get() = event.k()?.joinToString(separator = ",") { rule ->
            rule.e().joinToString { it.j().toString() }
        }.orEmpty()

    // 0 when the only attendee is the organizer, 1 otherwise
    override val hasAttendeeData: Int
        get() = if (
            event.f().size == 1 &&
                event.f()[0].g() == organizer
        ) 0 else 1

    override val location: String
        get() = event.l()?.e()?.toString() ?: ""

    /**
     * Falls back to a single space, not an empty string.
     */
    override val organizer: String
        get() = event.m()?.f() ?: " "

    override val repeatRule: String
        get() = if (event.o() == null)
            ""
        else
            scribe.f(event.o(), writeContext)

    /**
     * Any missing or unlisted status gives -1.
     */
    override val status: Int
        get() = when(event.p()?.e()?.toString()) {
            "ACCEPTED" -> 1
            "TENTATIVE" -> 0
            "CANCELLED" -> 2
            else -> -1
        }

    override val timeZone: String
        get() = if (calendar.g() != null &&
            calendar.g().c() != null &&
            calendar.g().c().isNotEmpty()
        ) {
            // Only the first entry's zone id is used.
            calendar.g().c().first().c().id
        } else {
            ""
        }

    override val title: String
        get() = event.q()?.e()?.toString() ?: ""

    override val UID: String
        get() = event.r()?.e()?.toString() ?: ""

    override val canGuestsInviteOthers = 0

    override val canGuestsSeeGuests = 1

    override val canGuestsModify = 0

    override val startTime: Long
        get() = applyTimezoneToDate(event.h())

    override val endTime: Long
        get() = applyTimezoneToDate(event.g())

    /**
     * Shares event.g() with endTime, so a missing end marks the event all-day.
     */
    override val allDay: Int
        get() = if (event.g() != null) 0 else 1

    // Returns -1 when the date is missing
    private fun applyTimezoneToDate(dateOrTime: q?): Long {
        return if (timeZone.isNotBlank()) {
            dateOrTime?.e()
                ?.j()
                ?.a(calendarWithTimezone())
                ?.time ?: -1L
        } else {
            dateOrTime?.e()?.time ?: -1L
        }
    }

    /**
     * Java's getTimeZone returns GMT for an unknown id.
     */
    private fun calendarWithTimezone() : Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(timeZone))
}
