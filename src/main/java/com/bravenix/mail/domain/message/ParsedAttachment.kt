package com.bravenix.mail.domain.message

import com.bravenix.remote.models.Attachment
import java.util.UUID
import javax.mail.Part
import org.apache.commons.io.IOUtils

class ParsedAttachment(private val mimeBodyPart: Part) : Attachment {

    override val mimeType = mimeBodyPart.contentType
    override val name = mimeBodyPart.fileName
    // Only inline parts keep their Content-ID
    override val contentId = if (mimeBodyPart.disposition == Part.INLINE && mimeBodyPart.getHeader("Content-ID") != null) mimeBodyPart.getHeader("Content-ID").first() else ""
    override val disposition = mimeBodyPart.disposition
    override val charset = ""
    override val encoding = ""
    /**
     * Counted by reading the whole decoded part once at construction.
     * The stream is closed after counting.
     */
    override val size = mimeBodyPart.inputStream.use { IOUtils.skip(it, Long.MAX_VALUE) }
    /**
     * Random per instance, so the same part parsed twice gets different section ids.
     */
    override val sectionId = UUID.randomUUID().toString()
    override val content = ""
    override val md5 = ""
    override val uri = ""
    override val lines = 0

}
