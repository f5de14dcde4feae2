/*
 * Adapts a biweekly iCalendar attendee to the app's Attendee interface by turning its user type,
 * participation level, participation status and role into integer codes. The three codes are
 * getters, so they are recomputed from the wrapped property on every read.
 */
package com.bravenix.calendar.mapper

import biweekly.parameter.CalendarUserType
import biweekly.parameter.ParticipationLevel
import biweekly.parameter.ParticipationStatus
import biweekly.parameter.Role
import biweekly.property.Attendee as ICalAttendee

import com.bravenix.calendar.models.base.Attendee

class AttendeeImpl(private val attendee: ICalAttendee) : Attendee {
    override val type: Int
        get() = when {
            // User type is checked first, so a required room or resource still gives 3; after that
            // optional gives 2, required 1, and anything else, including no level, gives 0.
            attendee.calendarUserType == CalendarUserType.RESOURCE || attendee.calendarUserType == CalendarUserType.ROOM -> {
                3
            }
            attendee.participationLevel == ParticipationLevel.OPTIONAL -> {
                2
            }
            attendee.participationLevel == ParticipationLevel.REQUIRED -> {
                1
            }
            else -> {
                0
            }
        }
    // Same codes as BiweeklyMapper's ATTENDEE_STATUS_* values
    override val status: Int
        get() = when {
            attendee.participationStatus == ParticipationStatus.ACCEPTED -> {
                1
            }
            attendee.participationStatus == ParticipationStatus.DECLINED -> {
                2
            }
            attendee.participationStatus == ParticipationStatus.TENTATIVE -> {
                4
            }
            else -> {
                // Any other status, such as NEEDS-ACTION, DELEGATED or none, becomes 3, the
                // invited code.
                3
            }
        }
    override val relationship: Int
        get() = when {
            attendee.role == Role.ATTENDEE -> {
                1
            }
            // CHAIR shares code 2 with ORGANIZER, so the two can't be told apart afterwards; a
            // missing or other role gives 0.
            attendee.role == Role.ORGANIZER || attendee.role == Role.CHAIR -> {
                2
            }
            else -> {
                0
            }
        }
    /**
     * Unlike the codes above, name and email are read once at construction, and a missing value
     * becomes an empty string.
     */
    override val name: String = attendee.commonName ?: ""
    override val email: String = attendee.email ?: ""

    /**
     * Both identifiers are fixed at 0 for every wrapped attendee.
     */
    override val id: Int = 0

    override val eventId: Int = 0
}
