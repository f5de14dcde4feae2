/*
 * Adapts one biweekly VEvent and its parent ICalendar to the Event interface. Only recurrenceId
 * and the RRULE write context are set at construction. The other properties are getters that read
 * the VEvent again on each access. Start and end pass through applyTimezoneToDate, which uses the
 * calendar's first timezone if there is one. Duration falls back to the difference between them.
 */
package com.bravenix.calendar.mapper

import biweekly.ICalVersion
import biweekly.ICalendar
import biweekly.component.VEvent
import biweekly.property.DateOrDateTimeProperty
import biweekly.util.Duration
import biweekly.io.WriteContext
import biweekly.io.scribe.property.RecurrenceRuleScribe

import com.bravenix.calendar.models.base.Event

import java.util.Calendar
import java.util.TimeZone

class EventImpl(
    val calendar: ICalendar,
    val event: VEvent,
    override val id: Int = 0,
    override val calendarId: Int = 0,
    override val etag: String = "",
    override val deleted: Boolean = false,
    override val originalAllDay: Int = -1,
    override val syncId: Int = -1,
    override val originalSyncId: Int = -1
) : Event {

    override val recurrenceId: Long

    val scribe = RecurrenceRuleScribe()
    val writeContext: WriteContext

    init {
        val recId = event.recurrenceId
        val dateTime = recId?.value
        // Milliseconds of the RECURRENCE-ID date, or 0 when the event has none.
        recurrenceId = dateTime?.time ?: 0L

        // Built once so repeatRule can write RRULE as iCalendar 2.0 text with the calendar's
        // timezone settings.
        writeContext = WriteContext(
            ICalVersion.V2_0,
            calendar.timezoneInfo,
            calendar.timezoneInfo.defaultTimezone
        )
    }

    override val availability = 0

    override val description: String
        get() = event.description?.value?.toString() ?: ""

    override val duration: String
        get() = if (event.duration != null)
            /**
             * An explicit DURATION wins. Otherwise it is derived from the converted times, so a
             * start of 0 and an end of 3600000 give one hour.
             */
            event.duration.value.toString()
        else
            Duration.fromMillis(endTime - startTime).toString()

    /**
     * Values inside one EXDATE property are joined with joinToString's default ", " and properties
     * with a bare ",". So two properties holding a,b and c give "a, b,c".
     */
    override val exdate: String
        get() = event.exceptionDates?.joinToString(separator = ",") { rule ->
            rule.values.joinToString { it.rawComponents.toString() }
        }.orEmpty()

    // 0 when the only attendee is the organizer, 1 otherwise
    override val hasAttendeeData: Int
        get() = if (
            event.attendees.size == 1 &&
                event.attendees[0].email == organizer
        ) 0 else 1

    override val location: String
        get() = event.location?.value?.toString() ?: ""

    /**
     * A single space, not an empty string, when there is no organizer.
     */
    override val organizer: String
        get() = event.organizer?.email ?: " "

    override val repeatRule: String
        get() = if (event.recurrenceRule == null)
            ""
        else
            scribe.writeText(event.recurrenceRule, writeContext)

    /**
     * A missing status and any value other than these three map to -1.
     */
    override val status: Int
        get() = when(event.status?.value?.toString()) {
            "CONFIRMED" -> 1
            "TENTATIVE" -> 0
            "CANCELLED" -> 2
            else -> -1
        }

    override val timeZone: String
        get() = if (calendar.timezoneInfo != null &&
            calendar.timezoneInfo.timezones != null &&
            calendar.timezoneInfo.timezones.isNotEmpty()
        ) {
            // Only the first VTIMEZONE's id is used, even when the calendar defines several.
            calendar.timezoneInfo.timezones.first().timeZone.id
        } else {
            ""
        }

    override val title: String
        get() = event.summary?.value?.toString() ?: ""

    override val UID: String
        get() = event.uid?.value?.toString() ?: ""

    override val canGuestsInviteOthers = 0

    override val canGuestsSeeGuests = 1

    override val canGuestsModify = 0

    override val startTime: Long
        get() = applyTimezoneToDate(event.dateStart)

    override val endTime: Long
        get() = applyTimezoneToDate(event.dateEnd)

    /**
     * Shares event.dateEnd with endTime, so a missing end marks the event all-day.
     */
    override val allDay: Int
        get() = if (event.dateEnd != null) 0 else 1

    // Returns -1 when the date is missing
    private fun applyTimezoneToDate(dateOrTime: DateOrDateTimeProperty?): Long {
        // With a zone, the raw date fields are read as wall-clock time in that zone. Otherwise the
        // property's own parsed instant is used.
        return if (timeZone.isNotBlank()) {
            dateOrTime?.value
                ?.rawComponents
                ?.toDate(calendarWithTimezone())
                ?.time ?: -1L
        } else {
            dateOrTime?.value?.time ?: -1L
        }
    }

    private fun calendarWithTimezone() : Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(timeZone))
}
