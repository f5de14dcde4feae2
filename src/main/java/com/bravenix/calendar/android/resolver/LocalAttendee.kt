package com.bravenix.calendar.android.resolver

import com.bravenix.calendar.models.base.Attendee

/**
 * Copy of [attendee] that carries the given local id instead of its own.
 */
class LocalAttendee(
    private val attendeeId: Int,
    private val attendee: Attendee
) : Attendee {
    /**
     * The only value not taken from the wrapped attendee. The others are read once here, so later
     * changes to it are not seen.
     */
    override val id: Int = attendeeId
    override val eventId: Int = attendee.eventId
    override val name: String = attendee.name
    override val email: String = attendee.email
    override val relationship: Int = attendee.relationship
    override val type: Int = attendee.type
    override val status: Int = attendee.status

}
