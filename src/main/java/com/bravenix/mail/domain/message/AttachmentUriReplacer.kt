/*
 * Rebuilds an attachment so it reports a new uri, while every other property still reads from the
 * original and the original content stays paired with it.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.AttachmentWithContent
import com.bravenix.remote.models.Attachment
import io.reactivex.functions.Function

internal class AttachmentUriReplacer(
    private val attachmentWithContent: AttachmentWithContent
) : Function<String, AttachmentWithContent> {

    /**
     * This is the map step after caching in AttachmentCacher, so the uri received is whatever the
     * cache call emitted.
     */
    override fun apply(uri: String) = AttachmentWithContent(
        object : Attachment {
            // Getters read the delegate on every access instead of copying values at construction.
            private val delegate = attachmentWithContent.attachment

            // This is the only property that differs from the delegate, and it is fixed to the uri
            // passed to apply.
            override val uri = uri

            override val name: String
                get() = delegate.name

            override val mimeType: String
                get() = delegate.mimeType

            override val disposition: String
                get() = delegate.disposition

            override val size: Long
                get() = delegate.size

            override val md5: String
                get() = delegate.md5

            override val charset: String
                get() = delegate.charset

            override val encoding: String
                get() = delegate.encoding

            override val sectionId: String
                get() = delegate.sectionId

            override val lines: Int
                get() = delegate.lines

            override val contentId: String
                get() = delegate.contentId

            override val content: String
                get() = delegate.content
        },
        attachmentWithContent.content
    )
}
