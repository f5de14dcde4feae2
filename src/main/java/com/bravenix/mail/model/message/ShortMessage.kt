/*
 * Describes the summary of a mail message: identifiers, sender and recipient contacts, subject,
 * received date, preview text and status flags, plus two methods for appending contacts. The
 * nested EMPTY object is a default whose values are zero, empty or false.
 */
package com.bravenix.mail.model.message

import com.bravenix.mail.model.contact.Contact
import java.util.ArrayList
import java.util.Date

interface ShortMessage {

    var id: Long
    var folderId: Long

    var uid: Long
    var modseq: Long
    var messageNumber: Int
    var from: MutableList<Contact>
    var to: MutableList<Contact>

    var subject: String
    var receivedDate: Date
    var isBodyDownloaded: Boolean
    var isSigned: Boolean
    var isEncrypted: Boolean

    var shortContent: String
    var isHasAttaches: Boolean

    var isSeen: Boolean
    var isAnswered: Boolean
    var isDeletionFlag: Boolean
    var isForwarded: Boolean
    var isFlagged: Boolean

    fun addFromContact(contact: Contact)
    fun addToContact(contact: Contact)

    /**
     * EMPTY is one shared instance, so assigning any of its var properties changes it for every
     * caller that uses it.
     */
    object EMPTY: ShortMessage {
        override var id: Long = 0
        override var folderId: Long = 0
        override var uid: Long = 0
        override var messageNumber: Int = 0
        override var modseq: Long = 0
        // These lists can still be changed directly, even though addFromContact and addToContact
        // below ignore their argument.
        override var from: MutableList<Contact> = ArrayList()
        override var to: MutableList<Contact> = ArrayList()
        override var subject: String = ""
        // Set once when the object is initialized, so it holds that moment rather than the time of
        // each read.
        override var receivedDate: Date = Date()
        override var isBodyDownloaded: Boolean = false
        override var isSigned: Boolean = false
        override var isEncrypted: Boolean = false
        override var shortContent: String = ""
        override var isHasAttaches: Boolean = false
        override var isSeen: Boolean = false
        override var isAnswered: Boolean = false
        override var isDeletionFlag: Boolean = false
        override var isForwarded: Boolean = false
        override var isFlagged: Boolean = false

        override fun addFromContact(contact: Contact) {}

        override fun addToContact(contact: Contact) {}

    }

}
