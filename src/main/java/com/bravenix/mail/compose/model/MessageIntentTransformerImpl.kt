/*
 * Moves the four message kinds into and out of an intent. Writes delegate to one-shot writer
 * objects. Each read takes the intent's bundle, pulls each part through a provider and zips the
 * parts into the message type. Maybe.zip completes empty when any part is empty, so a read gives a
 * message only when all its parts are present. The one exception is the draft's parent info, which
 * falls back to ParentInfo.EMPTY. The nested Transform classes write and read their fields in a
 * fixed order that each creator must mirror.
 */
package com.bravenix.mail.compose.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import io.reactivex.Maybe

/**
 * Keeps a message in the intent's "data" bundle as parcelable copies ([TransformSendMessage],
 * [TransformParentInfo], [TransformMessageReference]). The bundle is read with the app's class
 * loader, so the copies unparcel in the service.
 */
class MessageIntentTransformerImpl(private val context: Context) : MessageIntentTransformer {

    /**
     * Each write builds a writer for the message and applies it to the given intent, returning
     * what the writer returns.
     */
    override fun transferMessageToIntent(intent: Intent, message: Message.TransferMessage): Intent =
        TransferMessageToIntent<Any, Any>(message).apply(intent)

    override fun transferMessageForDraftToIntent(intent: Intent, message: Message.TransferMessageForDraft): Intent =
        TransferMessageForDraftToIntent<Any, Any>(message).apply(intent)

    override fun transferMessageWithParentToIntent(intent: Intent, message: Message.TransferMessageWithParent): Intent =
        TransferMessageWithParentToIntent<Any, Any>(message).apply(intent)

    override fun replyMessageToIntent(intent: Intent, message: Message.TransferReplyEventMessage): Intent =
        ReplyMessageToIntent<Any, Any>(message).apply(intent)

    /**
     * Needs the account email, the send message and the protection entry. If a provider returns
     * another type, the cast throws inside the zipper and the Maybe ends with that error instead
     * of a value.
     */
    override fun transferMessageFromIntent(intent: Intent): Maybe<Message.TransferMessage> =
        bundle(intent).flatMap { bundle ->
            Maybe.zip(
                value(AccountEmailProvider(bundle)),
                value(SendMessageProvider(bundle)),
                value(MessageProtectionProvider(bundle)),
                Function3Wrapper { email, data, protection ->
                    Message.TransferMessage(
                        email as String,
                        data as TransformSendMessage,
                        protection as ProtectedCertificateEntry
                    )
                }
            ).cast(Message.TransferMessage::class.java)
        }

    /**
     * Unlike the other reads, a missing parent does not empty the result: defaultIfEmpty supplies
     * ParentInfo.EMPTY, so a draft without a parent still reads. The cast to ParentInfo gives the
     * stored parent and the default one type.
     */
    override fun transferMessageForDraftFromIntent(intent: Intent): Maybe<Message.TransferMessageForDraft> =
        bundle(intent).flatMap { bundle ->
            Maybe.zip(
                value(AccountEmailProvider(bundle)),
                value(SendMessageProvider(bundle)),
                value(ParentInfoProvider(bundle)).cast(ParentInfo::class.java).defaultIfEmpty(ParentInfo.EMPTY),
                value(MessageProtectionProvider(bundle)),
                Function4Wrapper { email, data, parentInfo, protection ->
                    Message.TransferMessageForDraft(
                        email as String,
                        data as TransformSendMessage,
                        parentInfo as ParentInfo,
                        protection as ProtectedCertificateEntry
                    )
                }
            ).cast(Message.TransferMessageForDraft::class.java)
        }

    /**
     * Here the parent info is required and must be a TransformParentInfo; an intent without it
     * gives an empty Maybe.
     */
    override fun transferMessageWithParentFromIntent(intent: Intent): Maybe<Message.TransferMessageWithParent> =
        bundle(intent).flatMap { bundle ->
            Maybe.zip(
                value(AccountEmailProvider(bundle)),
                value(SendMessageProvider(bundle)),
                value(ParentInfoProvider(bundle)),
                value(MessageProtectionProvider(bundle)),
                Function4Wrapper { email, data, parentInfo, protection ->
                    Message.TransferMessageWithParent(
                        email as String,
                        data as TransformSendMessage,
                        parentInfo as TransformParentInfo,
                        protection as ProtectedCertificateEntry
                    )
                }
            ).cast(Message.TransferMessageWithParent::class.java)
        }

    /**
     * Unwraps the stored TransformMessageReference into the plain MessageReference that the
     * message type holds.
     */
    override fun replyMessageFromIntent(intent: Intent): Maybe<Message.TransferReplyEventMessage> =
        bundle(intent).flatMap { bundle ->
            Maybe.zip(
                value(AccountEmailProvider(bundle)),
                value(EventResponseProvider(bundle)),
                value(MessageReferenceProvider(bundle)),
                Function3Wrapper { email, response, reference ->
                    Message.TransferReplyEventMessage(
                        email as String,
                        response as EventResponseType,
                        (reference as TransformMessageReference).messageReference
                    )
                }
            ).cast(Message.TransferReplyEventMessage::class.java)
        }

    /**
     * An intent without the bundle gives an empty Maybe, so every read built on it is empty too.
     * The class loader is set here, before any provider reads from the bundle.
     */
    private fun bundle(intent: Intent): Maybe<Bundle> =
        value(BundleProvider(intent)).doOnSuccess { it.classLoader = context.classLoader }

    // A provider's null completes the Maybe empty.
    private fun <T : Any> value(provider: () -> T?): Maybe<T> = Maybe.fromCallable { provider() }

    /**
     * Parcels only the folder name and the message uid, string then long; the creator reads them
     * back in that order and expects a non-null folder name.
     */
    class TransformMessageReference(val messageReference: MessageReference) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(messageReference.folderName)
            dest.writeLong(messageReference.messageUid)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TransformMessageReference> {
                override fun createFromParcel(source: Parcel) =
                    TransformMessageReference(MessageReference(source.readString()!!, source.readLong()))

                override fun newArray(size: Int) = arrayOfNulls<TransformMessageReference>(size)
            }
        }
    }

    /**
     * The reference is written inline with its own writeToParcel, not as a nested parcelable. The
     * creator therefore reads the section list first and then hands the rest of the parcel to
     * TransformMessageReference.CREATOR.
     */
    class TransformParentInfo(
        override val includeAttachmentsSections: List<String>,
        private val reference: TransformMessageReference
    ) : ParentInfo, Parcelable {

        override val messageReference: MessageReference
            get() = reference.messageReference

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(includeAttachmentsSections)
            reference.writeToParcel(dest, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TransformParentInfo> {
                override fun createFromParcel(source: Parcel) = TransformParentInfo(
                    source.createStringArrayList()!!,
                    TransformMessageReference.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int) = arrayOfNulls<TransformParentInfo>(size)
            }
        }
    }

    /**
     * Copies the SendMessage fields at construction and wraps every attachment in
     * TransformAttachment, which writeToParcel relies on.
     */
    class TransformSendMessage(message: SendMessage) : SendMessage, Parcelable {
        override val subject = message.subject
        override val textPlain = message.textPlain
        override val htmlContent = message.htmlContent
        override val securityType = message.securityType
        override val to = message.to
        override val cc = message.cc
        override val bcc = message.bcc
        override val attachments: List<Attachment> = message.attachments.map { TransformAttachment(it) }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subject)
            dest.writeString(textPlain)
            dest.writeString(htmlContent)
            dest.writeInt(securityType)
            dest.writeStringList(to)
            dest.writeStringList(cc)
            dest.writeStringList(bcc)
            // The count comes before the records so the creator knows how many to read: two
            // attachments write 2 and then two attachment records.
            dest.writeInt(attachments.size)
            // The cast holds because the constructor wrapped every attachment.
            attachments.forEach { (it as TransformAttachment).writeTo(dest) }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TransformSendMessage> {
                // Reads in write order and asserts subject, plain text and HTML non-null. The
                // values go into an anonymous SendMessage that is passed to the constructor, which
                // wraps the already read attachments once more.
                override fun createFromParcel(source: Parcel): TransformSendMessage {
                    val subject = source.readString()!!
                    val textPlain = source.readString()!!
                    val htmlContent = source.readString()!!
                    val securityType = source.readInt()
                    val to = source.createStringArrayList()!!
                    val cc = source.createStringArrayList()!!
                    val bcc = source.createStringArrayList()!!
                    // List(n) calls the reader n times in order, so a count of 0 reads no
                    // attachment record.
                    val attachments = List(source.readInt()) { TransformAttachment.readFrom(source) }
                    return TransformSendMessage(object : SendMessage {
                        override val subject = subject
                        override val textPlain = textPlain
                        override val htmlContent = htmlContent
                        override val securityType = securityType
                        override val to = to
                        override val cc = cc
                        override val bcc = bcc
                        override val attachments = attachments
                    })
                }

                override fun newArray(size: Int) = arrayOfNulls<TransformSendMessage>(size)
            }
        }
    }

    /**
     * Carries the twelve attachment fields; it is not Parcelable itself and is written and read
     * field by field inside TransformSendMessage's parcel.
     */
    private class TransformAttachment(
        override val charset: String,
        override val contentId: String,
        override val disposition: String,
        override val encoding: String,
        override val lines: Int,
        override val md5: String,
        override val mimeType: String,
        override val name: String,
        override val content: String,
        override val sectionId: String,
        override val size: Long,
        override val uri: String
    ) : Attachment {

        constructor(a: Attachment) : this(
            a.charset, a.contentId, a.disposition, a.encoding, a.lines, a.md5,
            a.mimeType, a.name, a.content, a.sectionId, a.size, a.uri
        )

        /**
         * Layout: four strings, lines as an int, five strings, size as a long, then uri. readFrom
         * must mirror this order exactly, or every later field in the parcel is read from the
         * wrong place.
         */
        fun writeTo(dest: Parcel) {
            listOf(charset, contentId, disposition, encoding).forEach(dest::writeString)
            dest.writeInt(lines)
            listOf(md5, mimeType, name, content, sectionId).forEach(dest::writeString)
            dest.writeLong(size)
            dest.writeString(uri)
        }

        companion object {
            /**
             * head holds charset, contentId, disposition and encoding; tail holds md5, mimeType,
             * name, content and sectionId. Size and uri are read inline as the last two arguments,
             * which Kotlin evaluates left to right, so the long is read before the string as
             * written.
             */
            fun readFrom(source: Parcel): TransformAttachment {
                val head = List(4) { source.readString()!! }
                val lines = source.readInt()
                val tail = List(5) { source.readString()!! }
                return TransformAttachment(
                    head[0], head[1], head[2], head[3], lines,
                    tail[0], tail[1], tail[2], tail[3], tail[4],
                    source.readLong(), source.readString()!!
                )
            }
        }
    }
}
