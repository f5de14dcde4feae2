/*
 * Sends an outgoing message over SMTP, optionally with a caller-supplied HTML body, and then files
 * the sent copy. The credential, properties and session are resolved in that order from the sender
 * address. The message is mapped to MIME and passed through an interceptor chosen by its security
 * type. The intercepted result is what gets both sent and moved to the sent folder.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.SendToMessageMapper
import com.bravenix.remote.interceptor.Interceptors
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.repositories.CredentialRepository
import com.bravenix.remote.repositories.MessageGateway
import com.bravenix.remote.repositories.PropertiesRepository
import com.bravenix.remote.repositories.SendGateway
import com.bravenix.remote.repositories.SessionRepository

class SendSmtpMessageInteractor(
    private val sendToMimeMessageMapper: SendToMessageMapper,
    private val interceptors: Interceptors,
    private val propertiesRepository: PropertiesRepository,
    private val credentialRepository: CredentialRepository,
    private val sessionRepository: SessionRepository,
    private val sendGateway: SendGateway,
    private val messageGateway: MessageGateway
) : SendMessageInteractor {

    /**
     * Passes the message's own HTML so that both overloads share one send path.
     */
    override suspend fun sendMessage(from: String, message: SendMessage, messageProtection: MessageProtection) =
        sendMessage(from, SendMessageInteractor.SendMessageWithHtmlContent(message, message.htmlContent), messageProtection)

    override suspend fun sendMessage(
        from: String,
        content: SendMessageInteractor.SendMessageWithHtmlContent,
        messageProtection: MessageProtection
    ) {
        val credential = credentialRepository.credential(from)
        val properties = propertiesRepository.properties(credential)
        val session = sessionRepository.session(properties, credential)
        // The body is built from the given HTML instead of the message's own.
        val sendMessage = object : SendMessage by content.sendMessage {
            override val htmlContent = content.html
        }
        // An empty list is passed in the mapper's third argument position.
        val mimeMessage = sendToMimeMessageMapper.map(session, sendMessage, emptyList(), from)
        // Recipients are gathered as to, then bcc, then cc, with no de-duplication, so an address
        // listed in two fields appears twice.
        val recipientList = mutableListOf<String>().apply {
            addAll(content.sendMessage.to)
            addAll(content.sendMessage.bcc)
            addAll(content.sendMessage.cc)
        }
        val interceptor = interceptors.interceptor(content.sendMessage.securityType)
        val interceptedMessage = interceptor
            .intercept(from, recipientList, mimeMessage, messageProtection)

        sendGateway.sendMessage(interceptedMessage, session)
        // The intercepted message, not the raw MIME one, is filed, so the sent copy matches what
        // was transmitted; it is filed only if sending does not throw.
        messageGateway.moveToSent(from, interceptedMessage)
    }
}
