/*
 * Contract for turning a calendar event and a chosen response type into a mail Message, built
 * within an SMTP session with the given subject and sender.
 */
package com.bravenix.remote

import com.bravenix.remote.models.Event
import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.smtp.Session

interface CalendarReplyToMessageMapper {
    fun map(
        session: Session,
        event: Event,
        eventResponseType: EventResponseType,
        subject: String,
        from: String)
            : Message
}
