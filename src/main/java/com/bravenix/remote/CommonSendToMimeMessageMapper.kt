/*
 * Builds an outgoing multipart "mixed" message on Dispatchers.Default. Each attachment URI is
 * uploaded through the repository, and a transport message is started from the session. The body
 * becomes the first part: HTML merged with the plain text when HTML is present, otherwise the
 * plain text alone. Uploaded data follow as attachment parts, then parts made from the already
 * loaded DataInfo list, which keep their own disposition.
 */
package com.bravenix.remote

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

class CommonSendToMimeMessageMapper(
    private val attachmentRepository: AttachmentRepository,
    private val contentMerger: ContentMerger
) : SendToMessageMapper {

    override suspend fun map(
        session: Session,
        sendMessage: SendMessage,
        loadedAttachmentsInfo: List<DataInfo>,
        from: String
    ): Message = withContext(Dispatchers.Default) {
        // Uploads run one after another in list order, and a throwing upload aborts the mapping
        // before any message is built.
        val dataFromAttachments = sendMessage.attachments.map { attachment ->
            attachmentRepository.upload(attachment.uri)
        }
        val message = session.initTransportMessage(sendMessage, from)
        val messageContent = Multipart("mixed")
        // isBlank treats whitespace-only HTML such as "  " as absent, so the plain-text part is
        // used instead.
        if (!sendMessage.htmlContent.isBlank()) {
            val htmlWithImages = contentMerger.merge(sendMessage.textPlain, sendMessage.htmlContent)
            messageContent.addPart(Part(TextData(htmlWithImages, "text/html; charset=UTF-8")))
        } else {
            messageContent.addPart(Part(TextData(sendMessage.textPlain, "text/plain; charset=UTF-8")))
        }
        val partsFromDataInfo = loadedAttachmentsInfo.map { dataInfo ->
            Part(dataInfo.data).apply {
                fileName = dataInfo.data.name
                disposition = dataInfo.disposition
                // Only inline parts get a Content-ID, so they can be referenced by cid; other
                // dispositions carry none.
                if (disposition == "inline") {
                    contentId = dataInfo.contentId
                }
            }
        }

        // Uploaded data are added before the pre-loaded parts, even though those parts were
        // created first.
        dataFromAttachments.forEach { data ->
            Part(data).apply {
                disposition = "attachment"
                fileName = data.name
                messageContent.addPart(this)
            }
        }
        partsFromDataInfo.forEach(messageContent::addPart)
        message.setContent(messageContent)
        message
    }
}
