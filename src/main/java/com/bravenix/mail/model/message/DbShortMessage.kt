/*
 * Holds a message summary in mutable fields with defaults, and can build one by copying another
 * ShortMessage. The factory creates a default instance and then overwrites fields, so any field it
 * does not copy keeps its default. Contacts are added afterwards through the add methods.
 */
package com.bravenix.mail.model.message

import com.bravenix.mail.model.contact.Contact
import java.util.Date

class DbShortMessage : ShortMessage {
    companion object {
        /**
         * Copies identity, folder, subject, date, preview text and status flags; messageNumber,
         * modseq and the from and to lists are not copied, so they stay 0, 0 and empty.
         */
        fun fromShortMessage(shortMessage: ShortMessage): DbShortMessage {
            return DbShortMessage().apply {
                id = shortMessage.id
                uid = shortMessage.uid
                folderId = shortMessage.folderId
                subject = shortMessage.subject
                receivedDate = shortMessage.receivedDate
                isFlagged = shortMessage.isFlagged
                isSeen = shortMessage.isSeen
                isBodyDownloaded = shortMessage.isBodyDownloaded
                shortContent = shortMessage.shortContent
                isAnswered = shortMessage.isAnswered;
                isDeletionFlag = shortMessage.isDeletionFlag;
                isForwarded = shortMessage.isForwarded;
                isHasAttaches = shortMessage.isHasAttaches;
                isEncrypted = shortMessage.isEncrypted;
                isSigned = shortMessage.isSigned;
            }
        }
    }

    override var id: Long = 0
    override var uid: Long = 0
    override var folderId: Long = 0
    override var isSeen: Boolean = false
    override var isFlagged: Boolean = false
    override var isAnswered: Boolean = false
    override var isDeletionFlag: Boolean = false
    override var isForwarded: Boolean = false
    override var isBodyDownloaded: Boolean = false
    override var messageNumber = 0
    override var subject = ""
    /**
     * Defaults to the moment this object is constructed, not to an empty or zero date.
     */
    override var receivedDate: Date = Date()
    override var shortContent = ""
    override var isHasAttaches = false;
    override var isEncrypted = false;
    override var isSigned = false;
    override var from: MutableList<Contact> = ArrayList()
    override var to: MutableList<Contact> = ArrayList()
    override var modseq: Long = 0

    /**
     * Appends without checking for duplicates, so adding the same contact twice lists it twice.
     */
    override fun addFromContact(contact: Contact) {
        from.add(contact)
    }

    override fun addToContact(contact: Contact) {
        to.add(contact)
    }
}
