/*
 * Reads the decrypted MIME data and parses it into attachments, picking out the first plain-text
 * part and the first HTML part. The remaining parts are cached one by one through AttachmentCacher
 * and passed through AttachmentDispositionSplitter. MessageWithAttachmentsBuilder then combines
 * that result with the decoded texts, the FullMessage, the raw bytes and a signature flag.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.domain.message.DecryptMessageInteractor.DecryptionResult
import com.bravenix.mail.model.message.FullMessage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.ByteArrayInputStream
import java.io.InputStream
import javax.mail.internet.MimeBodyPart

/**
 * Builds the message with its attachments from the message data [InputStream] and its [FullMessage].
 */
class DecryptedMessageMapper(
    override val interactor: MailDecryptMessageInteractor,
    override val folderId: Long,
    override val uuid: Long
) : Function<Pair<InputStream, FullMessage>, Single<DecryptionResult.MessageWithAttachments>>, DecryptMessageStep {
    override fun apply(pair: Pair<InputStream, FullMessage>): Single<DecryptionResult.MessageWithAttachments> {
        // The stream is read into a byte array once, so the same bytes are both parsed and handed
        // to the builder as data.
        val data = pair.first.readBytes()
        val input = ByteArrayInputStream(data)
        val attachments =
            interactor.parseAttachments(MimeBodyPart(input))

        val plainText = attachments.firstOrNull { attachment -> attachment.attachment.mimeType.contains("text/plain") }
        val html = attachments.firstOrNull { attachment -> attachment.attachment.mimeType.contains("text/html") }
        // Every text/plain and text/html part is excluded here, so a second text part of either
        // type is dropped entirely. Signature parts stay in this list.
        val otherAttachments = attachments.filter { terminal ->
            !terminal.attachment.mimeType.contains("text/html")
                    && !terminal.attachment.mimeType.contains("text/plain")
        }

        val attachmentsWithInlines = Observable.fromIterable(otherAttachments).flatMapSingle {
            AttachmentCacher(this).apply(it)
        }.toList().map(AttachmentDispositionSplitter)

        val plainTextContent = plainText?.content?.readBytes()?.toString(Charsets.UTF_8).orEmpty()
        val htmlText = html?.content?.readBytes()?.toString(Charsets.UTF_8).orEmpty()
        var hasSignature = false

        attachments.forEach {
            if (it.attachment.mimeType.contains("application/pkcs7-signature")) {
                hasSignature = true
            }
        }

        return attachmentsWithInlines.map(
            MessageWithAttachmentsBuilder(
                mapper = this,
                plainText = plainTextContent,
                html = htmlText,
                message = pair.second,
                data = data,
                hasDigitalSignature = hasSignature
            )
        )
    }
}
