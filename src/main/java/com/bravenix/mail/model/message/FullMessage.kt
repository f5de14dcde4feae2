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
}
