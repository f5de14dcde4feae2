/*
 * Builds the mail that answers a calendar invitation. The event first records the chosen response,
 * then its raw iCalendar text becomes the single inline body. Only the organizer is addressed, and
 * there is no plain or HTML text and no attachment.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.CalendarReplyToMessageMapper
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.CHARSET
import com.bravenix.remote.models.COMPONENT_VEVENT
import com.bravenix.remote.models.CONTENT_TYPE
import com.bravenix.remote.models.Event
import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.METHOD_REPLY
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.models.io.TextData
import com.bravenix.remote.models.mail.INLINE
import com.bravenix.remote.models.mail.MIME_SEPARATOR
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.smtp.Session

/**
 * The reply to an invitation: an iCalendar REPLY with the sender's participation status, sent to
 * the organizer.
 */
class CalendarReplyToMimeMessageMapper : CalendarReplyToMessageMapper {
    override fun map(
        session: Session,
        event: Event,
        eventResponseType: EventResponseType,
        subject: String,
        from: String
    ): Message {
        // Must come before rawEvent() is read at the end, so that the text sent carries this
        // response.
        event.response(eventResponseType)
        // Throwaway SendMessage that only feeds initTransportMessage the subject and the organizer
        // as the sole recipient; securityType 0 sets no security flag.
        val reply = object : SendMessage {
            override val subject = subject
            override val textPlain = ""
            override val htmlContent = ""
            override val securityType = 0
            override val to = listOf(event.organizer())
            override val cc = emptyList<String>()
            override val bcc = emptyList<String>()
            override val attachments = emptyList<Attachment>()
        }
        // Header parts joined with MIME_SEPARATOR in this order: content type, charset, method,
        // component.
        val contentType = listOf(CONTENT_TYPE, CHARSET, METHOD_REPLY, COMPONENT_VEVENT).joinToString(MIME_SEPARATOR)
        return session.initTransportMessage(reply, from).apply {
            // Sets the whole message content to the iCalendar text as one inline part.
            setContent(TextData(event.rawEvent(), contentType), INLINE)
        }
    }
}
