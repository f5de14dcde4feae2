package com.bravenix.mail.domain.message

import com.bravenix.remote.models.Attachment
import java.util.UUID
import javax.mail.Part

class ParsedAttachment(private val mimeBodyPart: Part) : Attachment {

    override val mimeType = mimeBodyPart.contentType
    override val name = mimeBodyPart.fileName
    // Only inline parts keep their Content-ID
    override val contentId = if (mimeBodyPart.disposition == Part.INLINE && mimeBodyPart.getHeader("Content-ID") != null) mimeBodyPart.getHeader("Content-ID").first() else ""
    override val disposition = mimeBodyPart.disposition
    override val charset = ""
    override val encoding = ""
    /**
     * available() counts bytes readable without blocking, which may be less than the whole part.
     * Reading it opens the stream at construction.
     */
    override val size = mimeBodyPart.inputStream.available().toLong()
    /**
     * Random per instance, so the same part parsed twice gets different section ids.
     */
    override val sectionId = UUID.randomUUID().toString()
    override val content = ""
    override val md5 = ""
    override val uri = ""
    override val lines = 0

}
