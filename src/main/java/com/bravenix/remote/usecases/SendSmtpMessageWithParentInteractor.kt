/*
 * Sends a reply, forward or draft tied to a parent message over SMTP, then files the result.
 * sendMessage resolves the sender's credential, uploads attachments from the referenced message
 * for the chosen sections, and builds properties and a session from that credential. The mapper
 * merges the message, its HTML content, the attachments and the protection into one sendable
 * message, using the same session that the send gateway then uses. After sending, a parent held in
 * the drafts folder is removed, and the sent message is moved to Sent.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.ParentSendToMessageMapper
import com.bravenix.remote.interceptor.Interceptors
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.models.imap.Flag
import com.bravenix.remote.models.imap.ImapConnectionRepository
import com.bravenix.remote.repositories.AttachmentRepository
import com.bravenix.remote.repositories.CredentialRepository
import com.bravenix.remote.repositories.MessageGateway
import com.bravenix.remote.repositories.MessageRepository
import com.bravenix.remote.repositories.PropertiesRepository
import com.bravenix.remote.repositories.SendGateway
import com.bravenix.remote.repositories.SessionRepository

internal class SendSmtpMessageWithParentInteractor(
        private val sendToMessageMapper: ParentSendToMessageMapper,
        private val credentialRepository: CredentialRepository,
        private val sessionRepository: SessionRepository,
        private val interceptors: Interceptors,
        private val sendGateway: SendGateway,
        private val messageRepository: MessageRepository,
        private val attachmentRepository: AttachmentRepository,
        private val propertiesRepository: PropertiesRepository,
        private val messageGateway: MessageGateway,
        private val connectionRepository: ImapConnectionRepository
) : SendMessageWithParentInteractor {

    override suspend fun sendMessage(
        from: String,
        parentInfo: ParentInfo,
        message: SendMessage,
        messageProtection: MessageProtection
    ) {
        // Runs with message as the receiver, so bare names below such as to, bcc and cc read its
        // fields.
        message.run {
            val referenceMessage = parentInfo.messageReference
            val includeAttachmentsSections = parentInfo.includeAttachmentsSections
            // 1.Get credentials.
            val credential = credentialRepository.credential(from)
            // 2.Load attachments.
            val attachments = attachmentRepository
                    .uploadAttachmentsForMessageWithDisposition(from, referenceMessage, includeAttachmentsSections)
            val properties = propertiesRepository.properties(credential)
            val session = sessionRepository.session(properties, credential)

            // 3.Merge message with content
            val htmlContent = message.htmlContent
            val sendMessage = sendToMessageMapper.mapMergeContent(
                from,
                session,
                message,
                htmlContent,
                attachments,
                messageProtection
            )
            // Each step runs in order, so if sending throws, the draft is neither removed nor
            // moved to Sent.
            sendGateway.sendMessage(sendMessage, session)
            val draftFolderName = messageRepository.getDraftFolderName(from)
            // Only a parent taken from the account's draft folder is removed. Sending a saved
            // draft clears that draft, while a reply to an inbox message leaves the parent in
            // place.
            if (draftFolderName == referenceMessage.folderName) {
                //Remove from draft
                val folderConnection = connectionRepository.provideConnection(credential, referenceMessage.folderName)
                folderConnection
                        .getMessage(referenceMessage.messageUid)
                        .setFlag(Flag.DELETED, true)
                // IMAP expunge permanently removes every message in this folder that carries the
                // DELETED flag, not just the one flagged above.
                folderConnection.expunge()
            }
            val recipients = mutableListOf<Any?>()
            recipients.addAll(to)
            recipients.addAll(bcc)
            recipients.addAll(cc)
            messageGateway.moveToSent(from, sendMessage)
        }
    }

}
