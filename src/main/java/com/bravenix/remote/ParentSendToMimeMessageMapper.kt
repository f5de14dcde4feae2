/*
 * Builds an outgoing mail message from a user's new message plus a parent message's HTML body and
 * attachments, all placed in one "mixed" multipart. Both public entry points call the same private
 * map and differ only in whether the new text is merged into the parent HTML or kept as separate
 * text parts. After the multipart is set on a transport message created by the session, the
 * message and its recipients pass through an interceptor chosen by the message's security type,
 * and that interceptor's result is returned.
 */
package com.bravenix.remote

import com.bravenix.remote.interceptor.Interceptors
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.models.io.TextData
import com.bravenix.remote.models.mail.DataInfo
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.mail.Multipart
import com.bravenix.remote.models.mail.Part
import com.bravenix.remote.models.smtp.Session
import com.bravenix.remote.repositories.AttachmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ParentSendToMimeMessageMapper(
    private val attachmentRepository: AttachmentRepository,
    private val interceptors: Interceptors,
    private val contentMerger: ContentMerger
) : ParentSendToMessageMapper {

    /**
     * Part order is fixed: the text part or parts first, then newly uploaded attachments, then the
     * parent's attachments.
     */
    private suspend fun map(
        from: String,
        session: Session,
        sendMessage: SendMessage,
        parentHtmlContent: String,
        parentAttachments: List<DataInfo>,
        isSeparate: Boolean,
        messageProtection: MessageProtection
    ): Message = withContext(Dispatchers.Default) {
        // Attachments with a blank uri are dropped before any upload; toList forces the lazy
        // sequence, so each upload runs once, one after another, before the multipart is built.
        val attachmentsParts = sendMessage.attachments.asSequence()
            .filter { it.uri.isNotBlank() }
            .map { att ->
                val d = attachmentRepository.upload(att.uri)
                Part(d).apply {
                    fileName = d.name
                    disposition = att.disposition
                    // contentId is copied only for inline parts; any other disposition leaves
                    // Part's own default.
                    if (disposition == INLINE_DISPOSITION) contentId = att.contentId
                }
            }.toList()

        val inboxAttachments = parentAttachments.map {
            val d = it.data
            Part(d).apply {
                fileName = it.data.name
                disposition = it.disposition
                if (disposition == INLINE_DISPOSITION) contentId = it.contentId
            }
        }

        val multipart = Multipart("mixed")
        // The plain part is always added, even when textPlain is empty, while the HTML part is
        // added only for non-empty htmlContent, so an empty htmlContent yields a single text part.
        if (isSeparate) {
            val plain = TextData(sendMessage.textPlain, "text/plain; charset=UTF-8")
            multipart.addPart(Part(plain))
            if (sendMessage.htmlContent.isNotEmpty()) {
                val html = TextData(sendMessage.htmlContent, "text/html; charset=UTF-8")
                multipart.addPart(Part(html))
            }
        } else {
            // sendMessage.htmlContent is not read in this branch; a non-blank parent HTML turns
            // the user's plain text into merged HTML sent as text/html.
            val (textPlain, contentType) = if (parentHtmlContent.isNotBlank()) {
                val newHtmlContent = contentMerger.merge(sendMessage.textPlain, parentHtmlContent)
                newHtmlContent to "text/html; charset=UTF-8"
            } else {
                sendMessage.textPlain to "text/plain; charset=UTF-8"
            }
            val plain = TextData(textPlain, contentType)
            multipart.addPart(Part(plain))
        }
        for(attachment in attachmentsParts + inboxAttachments) {
            multipart.addPart(attachment)
        }
        val msg = session.initTransportMessage(sendMessage, from).apply { setContent(multipart) }
        // Recipients are collected in to, bcc, cc order, and duplicates are kept.
        val rcpts = arrayListOf<String>().apply {
            addAll(sendMessage.to)
            addAll(sendMessage.bcc)
            addAll(sendMessage.cc)
        }
        interceptors.interceptor(sendMessage.securityType).intercept(from, rcpts, msg, messageProtection)
    }

    override suspend fun mapMergeContent(
        from: String,
        session: Session,
        sendMessage: SendMessage,
        parentHtmlContent: String,
        parentAttachments: List<DataInfo>,
        messageProtection: MessageProtection
    ): Message = map(
        from,
        session,
        sendMessage,
        parentHtmlContent,
        parentAttachments,
        false,
        messageProtection
    )

    override suspend fun mapSeparateContent(
        from: String,
        session: Session,
        sendMessage: SendMessage,
        parentHtmlContent: String,
        parentAttachments: List<DataInfo>,
        messageProtection: MessageProtection
    ): Message = map(
        from,
        session,
        sendMessage,
        parentHtmlContent,
        parentAttachments,
        true,
        messageProtection
    )

    companion object {
        private const val INLINE_DISPOSITION = "inline"
    }
}
