/*
 * Turns a composed MessageUI and its structure records into the SendMessage the remote layer
 * expects, reducing each recipient list to plain email strings.
 */
package com.bravenix.mail.compose.presenter

import com.bravenix.mail.compose.model.MessageUI
import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.remote.models.SendMessage

class UiSendMessage(
    messageUI: MessageUI,
    attaches: List<StructureRecord>
) : SendMessage {

    override val subject: String = messageUI.subjectText
    override val textPlain: String = messageUI.messageText
    override val htmlContent: String = messageUI.messageHtml
    override val securityType: Int = messageUI.securityType
    override val to: List<String> = messageUI.to.map { it.email }
    override val cc: List<String> = messageUI.cc.map { it.email }
    override val bcc: List<String> = messageUI.bcc.map { it.email }

    /**
     * A record survives only if its disposition is exactly "inline" or its uri is non-blank; for
     * example, disposition "attachment" with uri "" is dropped.
     */
    override val attachments: List<UiAttachment> = attaches
        .map { UiAttachment(it) }
        .filter { it.disposition == "inline" || it.uri.isNotBlank() }
}
