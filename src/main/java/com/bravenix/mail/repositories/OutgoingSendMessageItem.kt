/*
 * Adapts a stored FullMessage and its resolved attachments to the remote OutgoingSendMessage
 * interface. Each property is read once from the message at construction rather than on every
 * access.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.message.FullMessage
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.repositories.OutgoingRepository

class OutgoingSendMessageItem(private val fullMessage: FullMessage, attaches: List<Attachment>) :
        OutgoingRepository.OutgoingSendMessage {

    override val uid = fullMessage.uid
    override val subject = fullMessage.subject
    override val textPlain: String = fullMessage.messageContent.plainText
    override val htmlContent: String = fullMessage.messageContent.textHtml
    override val securityType = fullMessage.messageContent.securityType

    /**
     * Recipient entries are reduced to their email strings, keeping their order and any
     * duplicates.
     */
    override val to = fullMessage.to.map { it.email }
    override val cc = fullMessage.cc.map { it.email }
    override val bcc = fullMessage.bcc.map { it.email }
    override val attachments = attaches
}
