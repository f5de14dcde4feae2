package com.bravenix.mail.model.message

import com.bravenix.mail.model.contact.Contact

/**
 * A message with everything the database keeps for it: the short fields, all recipients, the
 * body and the sync bookkeeping.
 */
interface FullMessage : ShortMessage {
    var cc: MutableList<Contact>
    var bcc: MutableList<Contact>
    var messageContent: MessageContent
    var referencedIds: String
    var messageId: String
    var attachmentsSumSize: Long
    var sendAttempts: Int
    val firstFrom: String
    val firstFromEmail: String
    /** Whether the message has its row in the database. */
    val isExist: Boolean
        get() = id > 0

    fun addCcContact(contact: Contact)
    fun addBccContact(contact: Contact)

    /**
     * Shared placeholder for a message that is not there; the short fields are ShortMessage.EMPTY's
     * and adding contacts is ignored.
     */
    object EMPTY : FullMessage, ShortMessage by ShortMessage.EMPTY {
        override var cc: MutableList<Contact> = ArrayList()
        override var bcc: MutableList<Contact> = ArrayList()
        override var messageContent: MessageContent = MessageContent()
        override var referencedIds: String = ""
        override var messageId: String = ""
        override var attachmentsSumSize: Long = 0
        override var sendAttempts: Int = 0
        override val firstFrom: String = ""
        override val firstFromEmail: String = ""

        override fun addCcContact(contact: Contact) {}

        override fun addBccContact(contact: Contact) {}
    }
}
