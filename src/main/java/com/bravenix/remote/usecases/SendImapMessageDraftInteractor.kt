/*
 * Saves a draft over IMAP. When the parent reference exists, it loads that message's HTML and
 * attachments. The mapper then builds a mail message using a session made from the sender's
 * credential and properties. The message is appended to the draft folder and flagged as draft and
 * seen. If the parent lived in that folder, the old copy is flagged deleted before the expunge.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.ParentSendToMessageMapper
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.models.imap.Flag
import com.bravenix.remote.models.imap.ImapConnectionRepository
import com.bravenix.remote.repositories.AttachmentRepository
import com.bravenix.remote.repositories.CredentialRepository
import com.bravenix.remote.repositories.MessageRepository
import com.bravenix.remote.repositories.PropertiesRepository
import com.bravenix.remote.repositories.SessionRepository

class SendImapMessageDraftInteractor(
    private val sendToMessageMapper: ParentSendToMessageMapper,
    private val credentialRepository: CredentialRepository,
    private val sessionRepository: SessionRepository,
    private val messageRepository: MessageRepository,
    private val attachmentRepository: AttachmentRepository,
    private val propertiesRepository: PropertiesRepository,
    private val connectionRepository: ImapConnectionRepository
) : SendMessageDraftInteractor {

    override suspend fun sendDraftMessage(
        from: String,
        parentInfo: ParentInfo,
        message: SendMessage,
        messageProtection: MessageProtection
    ): Long {
        val messageReference = parentInfo.messageReference
        val includeAttachmentsSections = parentInfo.includeAttachmentsSections

        val credential = credentialRepository.credential(from)
        // Parent HTML and attachments are carried over only when the reference exists; otherwise
        // the draft gets an empty HTML string and no attachments.
        val htmlContent = if (parentInfo.messageReference.isExist()) {
            messageRepository.htmlContentForMessage(from, messageReference)
        } else {
            ""
        }

        val attachments = if (parentInfo.messageReference.isExist()) {
            attachmentRepository.uploadAttachmentsForMessageWithDisposition(
                from,
                messageReference,
                includeAttachmentsSections
            )
        } else {
            emptyList()
        }

        val properties = propertiesRepository.properties(credential)
        // The session depends on the properties derived from the same credential, so the
        // properties lookup must come first.
        val session = sessionRepository.session(properties, credential)
        val mailMessage = sendToMessageMapper.mapSeparateContent(
            from,
            session,
            message,
            htmlContent,
            attachments,
            messageProtection
        )

        val folderName = parentInfo.messageReference.folderName
        val draftFolderName = messageRepository.getDraftFolderName(from)

        // The connection is opened on the draft folder, so the append, both getMessage lookups and
        // the expunge all act within that folder.
        val connection = connectionRepository.provideConnection(credential, draftFolderName)

        val appendMessage = connection.appendMessage(mailMessage)

        // The value returned by appendMessage is used here as the identifier for looking up the
        // new message.
        with(connection.getMessage(appendMessage)) {
            setFlag(Flag.DRAFT, true)
            setFlag(Flag.SEEN, true)
        }

        // The edited draft is replaced by the newly appended one
        if (folderName == draftFolderName) {
            connection.getMessage(parentInfo.messageReference.messageUid).setFlag(Flag.DELETED, true)
        }

        // Expunge removes the messages flagged deleted, so an edited draft's old copy disappears
        // only after this call.
        connection.expunge()

        return appendMessage
    }
}
