/*
 * Sends one message taken from the Outgoing folder. The account's credential gives the connection
 * properties and then the session, and the mapper turns the queued SendMessage into a Message,
 * which the gateway sends. After that the message is stored in Sent and removed from the folder by
 * its uid. The steps run strictly in sequence, and an exception at any step skips all later ones.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.SendToMessageMapper
import com.bravenix.remote.repositories.AttachmentRepository
import com.bravenix.remote.repositories.CredentialRepository
import com.bravenix.remote.repositories.MessageGateway
import com.bravenix.remote.repositories.OutgoingAttachmentStorage
import com.bravenix.remote.repositories.OutgoingRepository
import com.bravenix.remote.repositories.PropertiesRepository
import com.bravenix.remote.repositories.SendGateway
import com.bravenix.remote.repositories.SessionRepository

/**
 * Sends a queued message over SMTP, stores it in Sent and only then takes it out of the Outgoing
 * folder, so a failed send leaves it queued for the next run.
 */
class SendSmtpOutgoingMessagesInteractor(
    private val sendToMessageMapper: SendToMessageMapper,
    private val propertiesRepository: PropertiesRepository,
    private val credentialRepository: CredentialRepository,
    private val sessionRepository: SessionRepository,
    private val outgoingRepository: OutgoingRepository,
    private val sendGateway: SendGateway,
    private val messageGateway: MessageGateway,
    private val outgoingAttachmentStorage: OutgoingAttachmentStorage,
    private val attachmentRepository: AttachmentRepository
) : SendOutgoingMessagesInteractor {

    override suspend fun sendOutgoing(email: String, sendMessage: OutgoingRepository.OutgoingSendMessage) {
        // Each call fetches a fresh credential, properties and session; nothing is cached between
        // messages.
        val credential = credentialRepository.credential(email)
        val properties = propertiesRepository.properties(credential)
        val session = sessionRepository.session(properties, credential)
        val message = sendToMessageMapper.map(session, sendMessage, emptyList(), email)
        // If sending throws, moveToSent and removeOutgoing are not reached and the message stays
        // queued.
        sendGateway.sendMessage(message, session)
        messageGateway.moveToSent(email, message)
        // Comes last, so a failure in moveToSent also leaves the message in the Outgoing folder.
        outgoingRepository.removeOutgoing(email, sendMessage.uid)
    }
}
