/*
 * Sends an SMTP reply to a calendar invitation, then deletes the invitation message. The sender
 * address is used to look up both the credential and the parent message's calendar content. The
 * credential yields the properties, and the two together yield the session, which the mapper and
 * the send gateway both use.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.CalendarReplyToMessageMapper
import com.bravenix.remote.models.Event
import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.repositories.CredentialRepository
import com.bravenix.remote.repositories.MessageRepository
import com.bravenix.remote.repositories.PropertiesRepository
import com.bravenix.remote.repositories.SendGateway
import com.bravenix.remote.repositories.SessionRepository

class SendSmtpMessageEventReplyInteractor(
    private val calendarReplyToMessageMapper: CalendarReplyToMessageMapper,
    private val credentialRepository: CredentialRepository,
    private val sessionRepository: SessionRepository,
    private val sendGateway: SendGateway,
    private val messageRepository: MessageRepository,
    private val propertiesRepository: PropertiesRepository
) : SendMessageEventReplyInteractor {
    override suspend fun sendMessage(
        from: String,
        responseType: EventResponseType,
        parentMessage: MessageReference
    ) {
        val credential = credentialRepository.credential(from)
        val content = messageRepository.calendarContentForMessage(from, parentMessage)
        val properties = propertiesRepository.properties(credential)
        val session = sessionRepository.session(properties, credential)
        val subject = content.subject
        // The event is built from the parent message's calendar content, with the replying address
        // as its second argument.
        val event = Event(content.content, from)
        val message = calendarReplyToMessageMapper
            .map(session, event, responseType, subject, from)

        sendGateway.sendMessage(message, session)
        // Deletion runs only after sendMessage returns, so if sending throws, the original
        // invitation is kept.
        messageRepository.deleteMessage(from, parentMessage)
    }
}
