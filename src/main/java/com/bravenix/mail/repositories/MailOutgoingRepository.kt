/*
 * Keeps each account's Outgoing folder (folder type 5) in the local database. saveToOutgoing
 * builds a DbMessage through SaveToOutgoingFolder, then stores contact join rows typed 0 to 3 and
 * one record per attachment. getOutgoingFor and removeOutgoing look up the account by email the
 * same way. StructureRecordAttachment lets a stored record be sent again as an Attachment. All
 * calls block, and a missing account or folder means the call does nothing or returns an empty
 * result.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.attachments.RoomAttachmentRecord
import com.bravenix.mail.model.contact.Contact
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.model.message.DbMessage
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.message.MessageContactJoin
import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository
import com.bravenix.mail.repositories.contact.db.IDBContactRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.OutgoingMessageParent
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.repositories.OutgoingRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Date

/**
 * The Outgoing folder (type 5) of each account, kept in the local database.
 */
class MailOutgoingRepository(
    val messageRepository: IDBMessageRepository,
    val folderRepository: IDBFolderRepository,
    private val accountRepository: IDBAccountRepository,
    val attachmentRepository: DBAttachmentRepository,
    private val contactRepository: IDBContactRepository
) : OutgoingRepository {

    /**
     * Stores the message under the given uid with its recipients and attachment records. Does
     * nothing when the account or its Outgoing folder is missing.
     */
    override fun saveToOutgoing(from: String, sendMessage: SendMessage, uid: Long) {
        // The account, the type-5 folder and the build-and-save step run as one chain. An empty
        // result at any stage returns before any contacts or attachments are written.
        val message = accountRepository.getAccountByEmailMaybe(from)
            .flatMap { account ->
                folderRepository.getFolder(account.id, 5)
                    .flatMapSingleElement(SaveToOutgoingFolder(SaveToOutgoing(this, sendMessage, uid)))
            }
            .blockingGet() ?: return
        // contact types: 0 - from, 1 - to, 2 - cc, 3 - bcc
        saveContacts(message.id, listOf(Contact(from, "")), 0)
        // message.to comes from SaveToOutgoingFolder, so each contact has an empty name.
        saveContacts(message.id, message.to, 1)
        saveContacts(message.id, message.cc, 2)
        saveContacts(message.id, message.bcc, 3)
        // Attachments are saved one at a time, each awaited before the next, in the send message's
        // order.
        for (attachment in sendMessage.attachments) {
            attachmentRepository.saveAttachment(
                message.id, attachment.name, attachment.contentId, attachment.disposition,
                attachment.mimeType, attachment.size, 0, attachment.uri, null
            ).blockingAwait()
        }
    }

    override fun saveOutgoingParent(outgoingMessageParent: OutgoingMessageParent) {
        // Blocks until the parent record is saved, and rethrows its error.
        messageRepository.save(outgoingMessageParent).blockingAwait()
    }

    /**
     * The messages of the account's Outgoing folder with their attachments; empty when the account
     * or the folder is missing.
     */
    override fun getOutgoingFor(email: String): List<OutgoingRepository.OutgoingSendMessage> =
        accountRepository.getAccountByEmailMaybe(email)
            .filter { account -> folderRepository.getFolder(account.id, 5).blockingGet() != null }
            .flatMapSingleElement(AccountOutgoingLoader(this))
            .blockingGet() ?: emptyList()

    override fun removeOutgoing(email: String, uid: Long) {
        // An unknown email completes without removing anything.
        accountRepository.getAccountByEmailMaybe(email)
            .flatMapCompletable(RemoveOutgoing(this, uid))
            .blockingAwait()
    }

    private fun saveContacts(messageId: Long, contacts: List<Contact>, type: Int) {
        // Join rows use the ids of the saved contacts rather than those of the input.
        val saved = contactRepository.save(contacts)
        messageRepository.save(saved.map { MessageContactJoin(messageId, it.id, type) })
    }

    /**
     * A stored attachment record as an attachment to send; the uri is where its file lies.
     */
    class StructureRecordAttachment(private val record: StructureRecord) : Attachment {
        /**
         * Each property reads through to the record at the time of access, so later changes to the
         * record show up here.
         */
        override val charset: String get() = record.charset
        override val contentId: String get() = record.contentId
        override val disposition: String get() = record.disposition
        override val encoding: String get() = record.encoding
        override val lines: Int get() = record.lines
        override val md5: String get() = record.md5
        override val mimeType: String get() = record.mimeType
        override val name: String get() = record.name
        override val content: String get() = record.content
        override val sectionId: String get() = record.sectionId
        override val size: Long get() = record.size
        override val uri: String
            get() = if (record is RoomAttachmentRecord) record.filePath else record.uri
    }
}

/**
 * Parameter holder carrying the repository, send message and uid into SaveToOutgoingFolder.
 */
internal class SaveToOutgoing(
    val repository: MailOutgoingRepository,
    val sendMessage: SendMessage,
    val uid: Long
)

/**
 * Builds the outgoing message in the given folder and saves it.
 */
internal class SaveToOutgoingFolder(val parent: SaveToOutgoing) : Function<Folder, Single<FullMessage>> {
    /**
     * fromCallable builds the message only when subscribed, then hands it to
     * SaveToOutgoingMessage.
     */
    override fun apply(folder: Folder): Single<FullMessage> = Single.fromCallable<FullMessage> {
        val send = parent.sendMessage
        DbMessage().apply {
            folderId = folder.id
            uid = parent.uid
            subject = send.subject
            // Stamped with the time of saving, not any time taken from the send message.
            receivedDate = Date()
            // Marked downloaded and seen, so the stored copy is treated as complete and read.
            isBodyDownloaded = true
            isSeen = true
            isHasAttaches = send.attachments.isNotEmpty()
            messageContent.plainText = send.textPlain
            messageContent.textHtml = send.htmlContent
            messageContent.securityType = send.securityType
            // Takes at most the first 80 characters and turns each CR or LF into a space, so
            // "Hi\r\nAll" becomes "Hi  All" with two spaces.
            messageContent.shortContent = send.textPlain.take(80).replace('\n', ' ').replace('\r', ' ')
            // Bare addresses become contacts with empty names.
            to = send.to.map { Contact(it, "") }.toMutableList()
            cc = send.cc.map { Contact(it, "") }.toMutableList()
            bcc = send.bcc.map { Contact(it, "") }.toMutableList()
        }
    }.flatMap(SaveToOutgoingMessage(this))
}

internal object MessageListFlattener : Function<List<FullMessage>, ObservableSource<FullMessage>> {
    /**
     * Emits each message on its own in list order. An empty list completes without items.
     */
    override fun apply(messages: List<FullMessage>): ObservableSource<FullMessage> = Observable.fromIterable(messages)
}
