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
     * Counted by reading the whole decoded part once at construction.
     * The stream is closed after counting.
     */
    override val size = countBytes(mimeBodyPart)
    /**
     * Random per instance, so the same part parsed twice gets different section ids.
     */
    override val sectionId = UUID.randomUUID().toString()
    override val content = ""
    override val md5 = ""
    override val uri = ""
    override val lines = 0

    private fun countBytes(part: Part): Long = part.inputStream.use { stream ->
        val buffer = ByteArray(8192)
        var total = 0L
        while (true) {
            val read = stream.read(buffer)
            if (read < 0) break
            total += read
        }
        total
    }

}
