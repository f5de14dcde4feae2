/*
 * Attendee row read from the device. A null name or email becomes an empty string, and the other
 * fields default to zero.
 */
package com.bravenix.calendar.android.resolver

import com.bravenix.calendar.models.content.ContentAttendee

class ContentAttendeeImpl(
    override val id: Int = 0,
    override val eventId: Int = 0,
    name: String? = "",
    email: String? = "",
    override val relationship: Int = 0,
    override val type: Int = 0,
    override val status: Int = 0
) : ContentAttendee {
    override val name: String = name ?: ""
    override val email: String = email ?: ""
}
