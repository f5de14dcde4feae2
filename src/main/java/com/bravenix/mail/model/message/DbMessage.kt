/*
 * A mutable FullMessage that holds a mail message's flags, addresses, dates and content, created
 * empty and then filled field by field. The companion's fromShortMessage copies header-level
 * fields from any ShortMessage into a new instance, and fromFullMessage builds on that result by
 * adding the content, size, send, cc/bcc and threading fields. The short preview text lives inside
 * messageContent rather than on the object itself.
 */
package com.bravenix.mail.model.message

import com.bravenix.mail.model.contact.Contact
import java.util.Date

class DbMessage : FullMessage {
    override var id: Long = 0

    override var uid: Long = 0

    override var folderId: Long = 0

    override var messageNumber: Int = 0

    override var isSeen = false

    override var isFlagged = false

    override var subject: String = ""

    override var from: MutableList<Contact> = mutableListOf<Contact>()

    override var to: MutableList<Contact> = mutableListOf<Contact>()

    override var cc: MutableList<Contact> = mutableListOf<Contact>()

    override var bcc: MutableList<Contact> = mutableListOf<Contact>()

    override var receivedDate = Date()

    /**
     * Reads and writes go through messageContent, so a value set here is lost once messageContent
     * is reassigned.
     */
    override var shortContent: String
        get() = messageContent.shortContent
        set(value) {
            messageContent.shortContent = value
        }

    override var isBodyDownloaded = false

    override var isAnswered = false

    override var isDeletionFlag = false

    override var isForwarded = false

    override var isHasAttaches = false

    /**
     * Backs shortContent; each new instance starts with its own MessageContent.
     */
    override var messageContent = MessageContent()

    override var referencedIds: String = ""

    override var messageId: String = ""

    override var isEncrypted: Boolean = false

    override var isSigned: Boolean = false

    /**
     * Appends to whatever list from currently refers to, which after the factory methods is the
     * list object returned by the source message, stored here without copying.
     */
    override fun addFromContact(contact: Contact) {
        from.add(contact)
    }

    override fun addToContact(contact: Contact) {
        to.add(contact)
    }

    override fun addCcContact(contact: Contact) {
        cc.add(contact)
    }

    override fun addBccContact(contact: Contact) {
        bcc.add(contact)
    }

    override var attachmentsSumSize: Long = 0L
    override var sendAttempts: Int = 0
    override var modseq: Long = NOMODSEQ

    override val firstFrom: String
        get() = getFirstFromString()

    override val firstFromEmail: String
        get() = getFirstFromEmailString()

    /**
     * Gives an empty string, never null, when there is no sender.
     */
    private fun getFirstFromEmailString() = from.getOrNull(0)?.email ?: ""

    // Sender's display name, falling back to the address when the name is empty
    private fun getFirstFromString() = from.getOrNull(0)?.run {
        if (name.isEmpty()) email else name
    } ?: ""

    companion object {
        private const val NOMODSEQ = 0L

        fun fromFullMessage(fullMessage: FullMessage) = fromShortMessage(fullMessage).apply {
            // Replaces the MessageContent that fromShortMessage filled through shortContent, so
            // the preview afterwards comes from fullMessage's content.
            messageContent = fullMessage.messageContent
            attachmentsSumSize = fullMessage.attachmentsSumSize
            sendAttempts = fullMessage.sendAttempts
            this.from = fullMessage.from
            to = fullMessage.to
            cc = fullMessage.cc
            bcc = fullMessage.bcc
            modseq = fullMessage.modseq
            messageNumber = fullMessage.messageNumber
            messageId = fullMessage.messageId
            referencedIds = fullMessage.referencedIds
        }

        /**
         * Copies only what ShortMessage exposes; cc, bcc, size, send count, modseq and the
         * threading ids keep their defaults.
         */
        fun fromShortMessage(shortMessage: ShortMessage) = DbMessage().apply {
            id = shortMessage.id
            uid = shortMessage.uid
            folderId = shortMessage.folderId
            subject = shortMessage.subject
            receivedDate = shortMessage.receivedDate
            isFlagged = shortMessage.isFlagged
            isSeen = shortMessage.isSeen
            isBodyDownloaded = shortMessage.isBodyDownloaded
            isAnswered = shortMessage.isAnswered
            isDeletionFlag = shortMessage.isDeletionFlag
            isForwarded = shortMessage.isForwarded
            isHasAttaches = shortMessage.isHasAttaches
            shortContent = shortMessage.shortContent
            messageNumber = shortMessage.messageNumber
            this.from = shortMessage.from
            to = shortMessage.to
            isEncrypted = shortMessage.isEncrypted
            isSigned = shortMessage.isSigned
        }
    }
}
