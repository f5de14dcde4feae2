/*
 * Defines a flat notification view of a mail message and an extension that turns a ShortMessage
 * into that view for a given account. Every property is read from the source once, when the
 * anonymous object is created.
 */
package com.bravenix.newmail.repositories.notification

import com.bravenix.mail.model.message.ShortMessage

interface NoticeMessage{
    val email: String
    val from: String
    val subject: String
    val body: String
    val receivedDate: Long
    val uid: Long
    val isEncrypted: Boolean
}

fun ShortMessage.toNoticeMessage(account: String) : NoticeMessage {
    return object : NoticeMessage{
        override val email = account
        // Sender's display name, falling back to the address when the name is empty
        override val from : String =
                if(this@toNoticeMessage.from.first().name.isNotEmpty()){
                    this@toNoticeMessage.from.first().name
                } else {
                    this@toNoticeMessage.from.first().email
                }
        override val subject = this@toNoticeMessage.subject


        override val body = this@toNoticeMessage.shortContent

        override val receivedDate = this@toNoticeMessage.receivedDate.time

        override val uid = this@toNoticeMessage.uid

        override val isEncrypted: Boolean = this@toNoticeMessage.isEncrypted
    }
}
