package com.bravenix.mail.core.compose

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.mail.domain.message.ProvideMessageIntearctor
import com.bravenix.mail.model.contact.Contact
import com.bravenix.mail.model.message.MessageContent
import com.bravenix.mail.model.message.MessageFactory
import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.mail.protocol.imap.IImapGateway
import com.bravenix.mail.protocol.smtp.ISmtpGateway
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository
import com.bravenix.mail.repositories.contact.db.IDBContactRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor
import com.bravenix.mail.viewer.domain.interactor.CalendarInteractor
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.usecases.SendMessageDraftInteractor
import java.util.Date

/**
 * The local message transport. MessageService falls back to it when a draft cannot be saved on
 * the server: the draft is then kept in the account's Drafts folder of the local database, so the
 * letter is not lost.
 */
class MessageTransportInteractor(
    private val smtpGateway: ISmtpGateway,
    private val imapGateway: IImapGateway,
    private val folderRepository: IDBFolderRepository,
    private val messageRepository: IDBMessageRepository,
    private val contactRepository: IDBContactRepository,
    private val rxScheduler: RxScheduler,
    private val attachmentsStorageInteractor: AttachmentsStorageInteractor,
    private val attachmentRepository: DBAttachmentRepository,
    private val messageFactory: MessageFactory,
    private val accountRepository: IDBAccountRepository,
    private val calendarInteractor: CalendarInteractor,
    private val provideMessageIntearctor: ProvideMessageIntearctor,
    private val attachmentInteractor: AttachmentInteractor
) : SendMessageDraftInteractor {

    /**
     * Stores the draft locally and returns its database id. Fails when the sender has no account
     * or the account has no Drafts folder.
     */
    override suspend fun sendDraftMessage(
        from: String,
        parentInfo: ParentInfo,
        message: SendMessage,
        messageProtection: MessageProtection
    ): Long {
        val account = accountRepository.getAccountByEmail(from)
            ?: throw IllegalStateException("No account for $from")
        val draftFolder = folderRepository.getFolder(account.id, DRAFT_FOLDER_TYPE).blockingGet()
            ?: throw IllegalStateException("No drafts folder for $from")

        val draft = messageFactory.createEmptyFullMessage()
        draft.folderId = draftFolder.id
        // Local drafts have no server uid yet: a negative one keeps them apart from server letters.
        draft.uid = -System.currentTimeMillis()
        draft.subject = message.subject
        draft.receivedDate = Date()
        draft.isSeen = true
        draft.isBodyDownloaded = true
        draft.isHasAttaches = message.attachments.isNotEmpty()
        draft.shortContent = message.textPlain.take(SHORT_CONTENT_LENGTH)
        draft.from = mutableListOf(Contact(from, account.name ?: from))
        draft.to = message.to.mapTo(mutableListOf()) { Contact(it, it) }
        draft.cc = message.cc.mapTo(mutableListOf()) { Contact(it, it) }
        draft.bcc = message.bcc.mapTo(mutableListOf()) { Contact(it, it) }
        draft.messageContent = MessageContent().apply {
            setPlainText(message.textPlain)
            setTextHtml(message.htmlContent)
            setSecurityType(message.securityType)
        }
        messageRepository.save(draft)
        return messageRepository.getMessage(draftFolder.id, draft.uid).blockingGet()?.id ?: draft.id
    }

    /**
     * Shows a message part from the remote layer where a StructureRecord is expected; it belongs
     * to no stored message.
     */
    class AttachmentStructureRecord(private val attachment: Attachment) : StructureRecord {
        override val messageId: Int = 0
        override val originalMessageId: Int = 0
        override val id: Int = 0
        override val uri: String get() = attachment.uri
        override val sectionId: String get() = attachment.sectionId
        override val mimeType: String get() = attachment.mimeType
        override val md5: String get() = attachment.md5
        override val size: Long get() = attachment.size
        override val lines: Int get() = attachment.lines
        override val encoding: String get() = attachment.encoding
        override val content: String get() = attachment.content
        override val name: String get() = attachment.name
        override val contentId: String get() = attachment.contentId
        override val disposition: String get() = attachment.disposition
        override val charset: String get() = attachment.charset
    }

    private companion object {
        /** Folder type of the Drafts folder (see FolderUtil). */
        const val DRAFT_FOLDER_TYPE = 3
        const val SHORT_CONTENT_LENGTH = 100
    }
}
