package com.bravenix.mail.core.part

import com.sun.mail.util.CRLFOutputStream
import java.io.ByteArrayOutputStream
import java.util.Locale
import javax.mail.Multipart

/**
 * Part which aggregates other parts.
 */
class CoreMultipart(contentType: String?, private val multipart: Multipart) : CorePart,
    Iterable<CorePart> {

    /**
     * Throws if contentType is null. It is lowercased with the default locale, so isMimeType only
     * matches lowercase mime types.
     */
    override val contentType: String = contentType!!.toLowerCase(Locale.getDefault())
    private val parts = mutableListOf<CorePart>()

    /**
     * Add part to the part list
     */
    fun addPart(part: CorePart) {
        parts += part
    }

    /**
     * Returns parts count
     */
    @Suppress("unused")
    val count: Int
        get() = parts.size

    override fun isMimeType(mimeType: String) = contentType.contains(mimeType)

    override fun iterator(): Iterator<CorePart> = parts.iterator()

    override val isMultipart: Boolean
        get() = true
    override val contentID: String?
        get() = null
    override val isAttach: Boolean
        get() = false
    override val fileName: String?
        get() = null
    override val content: List<CorePart>
        get() = parts
    override val disposition: String?
        get() = null
    /**
     * Sums the sizes of direct children only; nested multiparts contribute their own sums through
     * the same getter. An empty part list gives 0.
     */
    override val size: Int
        get() {
            var size = 0
            for (p in parts) {
                size += p.size
            }
            return size
        }
    /**
     * Writes the whole parent of the wrapped Multipart, not only these children, with line endings
     * converted to CRLF.
     */
    override val contentStream: ByteArray
        get() = with(ByteArrayOutputStream()) {
            multipart.parent.writeTo(CRLFOutputStream(this))
            toByteArray()
        }
}
