/*
 * Builds the final message result from a pair of inline and regular attachment lists, the shape
 * AttachmentDispositionSplitter produces. apply wraps the source message in a view. The view keeps
 * the step's uuid and folder id and the given text and html locally, and forwards every other
 * property to the original message. The two lists are reduced to their attachment objects, the raw
 * content bytes are exposed as a fresh stream, and the signature flag is written last.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.domain.message.DecryptMessageInteractor.DecryptionResult
import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.AttachmentWithContent
import com.bravenix.mail.model.contact.Contact
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.message.MessageContent
import io.reactivex.functions.Function
import java.io.ByteArrayInputStream
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The signature flag is held in a mutable Ref and read only inside apply, so any holder of the
 * same Ref can still change the value before the result is built.
 */
internal class MessageWithAttachmentsBuilder(
    private val step: DecryptMessageStep,
    private val text: String,
    private val html: String,
    private val message: FullMessage,
    private val contentByteArray: ByteArray,
    private val isSigned: Ref.BooleanRef
) : Function<Pair<List<AttachmentWithContent>, List<AttachmentWithContent>>,
        DecryptionResult.MessageWithAttachments> {

    /**
     * Wraps a plain Boolean in a fresh Ref that nobody else holds, so the flag is fixed at
     * construction.
     */
    constructor(
        mapper: DecryptMessageStep,
        plainText: String,
        html: String,
        message: FullMessage,
        data: ByteArray,
        hasDigitalSignature: Boolean
    ) : this(mapper, plainText, html, message, data, Ref.BooleanRef().apply { element = hasDigitalSignature })

    override fun apply(pair: Pair<List<AttachmentWithContent>, List<AttachmentWithContent>>): DecryptionResult.MessageWithAttachments {

        // Anonymous view over the original message. Properties with getters and setters read from
        // and write to the original, so any change made through the result also changes the source
        // message.
        val fullMessage: FullMessage = object : FullMessage {
            private val delegate = message

            override var id: Long
                get() = delegate.id
                set(value) { delegate.id = value }

            override var messageId: String
                get() = delegate.messageId
                set(value) { delegate.messageId = value }

            override var from: MutableList<Contact>
                get() = delegate.from
                set(value) { delegate.from = value }

            override var to: MutableList<Contact>
                get() = delegate.to
                set(value) { delegate.to = value }

            override var cc: MutableList<Contact>
                get() = delegate.cc
                set(value) { delegate.cc = value }

            override var bcc: MutableList<Contact>
                get() = delegate.bcc
                set(value) { delegate.bcc = value }

            override var messageNumber: Int
                get() = delegate.messageNumber
                set(value) { delegate.messageNumber = value }

            override var isSigned: Boolean
                get() = delegate.isSigned
                set(value) { delegate.isSigned = value }

            override var isEncrypted: Boolean
                get() = delegate.isEncrypted
                set(value) { delegate.isEncrypted = value }

            // Declared without accessors, so this property, uid, folderId and shortContent have
            // their own storage in the view. They are set in the init block and never reach the
            // original message.
            override var messageContent: MessageContent

            override var uid: Long

            override var modseq: Long
                get() = delegate.modseq
                set(value) { delegate.modseq = value }

            override var folderId: Long

            override var receivedDate: Date
                get() = delegate.receivedDate
                set(value) { delegate.receivedDate = value }

            override var subject: String
                get() = delegate.subject
                set(value) { delegate.subject = value }

            override var isBodyDownloaded: Boolean
                get() = delegate.isBodyDownloaded
                set(value) { delegate.isBodyDownloaded = value }

            override var isHasAttaches: Boolean
                get() = delegate.isHasAttaches
                set(value) { delegate.isHasAttaches = value }

            override var isFlagged: Boolean
                get() = delegate.isFlagged
                set(value) { delegate.isFlagged = value }

            override var isAnswered: Boolean
                get() = delegate.isAnswered
                set(value) { delegate.isAnswered = value }

            override var isForwarded: Boolean
                get() = delegate.isForwarded
                set(value) { delegate.isForwarded = value }

            override var isDeletionFlag: Boolean
                get() = delegate.isDeletionFlag
                set(value) { delegate.isDeletionFlag = value }

            override var isSeen: Boolean
                get() = delegate.isSeen
                set(value) { delegate.isSeen = value }

            override var sendAttempts: Int
                get() = delegate.sendAttempts
                set(value) { delegate.sendAttempts = value }

            override var attachmentsSumSize: Long
                get() = delegate.attachmentsSumSize
                set(value) { delegate.attachmentsSumSize = value }

            override var shortContent: String

            override var referencedIds: String
                get() = delegate.referencedIds
                set(value) { delegate.referencedIds = value }

            override val firstFrom: String
                get() = delegate.firstFrom

            override val firstFromEmail: String
                get() = delegate.firstFromEmail

            override val isExist: Boolean
                get() = delegate.isExist

            override fun addFromContact(contact: Contact) {
                delegate.addFromContact(contact)
            }

            override fun addToContact(contact: Contact) {
                delegate.addToContact(contact)
            }

            override fun addCcContact(contact: Contact) {
                delegate.addCcContact(contact)
            }

            override fun addBccContact(contact: Contact) {
                delegate.addBccContact(contact)
            }

            // Runs after delegate is assigned because initializers execute in source order. For
            // example, uid takes the step's uuid even when the original message carries a
            // different one.
            init {
                uid = step.uuid
                folderId = step.folderId
                messageContent = MessageContent().also {
                    it.plainText = text
                    it.textHtml = html
                }
                // The short content is the whole plain text, not a trimmed excerpt.
                shortContent = text
            }
        }

        // Only the attachment objects are kept, and the content paired with each one is dropped
        // here.
        val inline = pair.first.map { it.attachment }
        val attachment = pair.second.map { it.attachment }
        // Creates a new stream over the same array on each apply call, so each result reads from
        // position zero; the array itself is not copied.
        val inputStream = ByteArrayInputStream(contentByteArray)

        val result = DecryptionResult.MessageWithAttachments(fullMessage, inline, attachment, inputStream)
        // Goes through the view's write-through setter, so the original message's isSigned is
        // overwritten with the Ref's current value.
        result.fullMessage.isSigned = isSigned.element

        return result
    }
}
