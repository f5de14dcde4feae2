/*
 * Models a multipart node in a message tree. Children are added through addPart and read by
 * iteration or getContent. The wrapped javax.mail Multipart is used only to serialize its
 * enclosing part as raw bytes.
 */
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
     * Throws NullPointerException when given a null type; lower-casing once makes later checks
     * compare against lower case.
     */
    private val contentType: String = contentType!!.lowercase(Locale.getDefault())
    override fun getContentType() = contentType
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

    /**
     * Substring test, so "multipart" matches "multipart/mixed; boundary=...".
     */
    override fun isMimeType(mimeType: String) = contentType.contains(mimeType)

    override fun iterator(): Iterator<CorePart> = parts.iterator()

    override fun isMultipart() = true
    override fun getContentID(): String? = null
    override fun isAttach() = false
    override fun getFileName(): String? = null
    /**
     * Returns the backing list itself, so parts added later are visible to earlier callers.
     */
    override fun getContent(): List<CorePart> = parts
    override fun getDisposition(): String? = null
    /**
     * Sums the children's sizes, giving 0 with no parts.
     */
    override fun getSize(): Int {
            var size = 0
            for (p in parts) {
                size += p.size
            }
            return size
        }
    override fun getContentStream(): ByteArray = with(ByteArrayOutputStream()) {
            // Writes the whole enclosing part, not just these children, with line endings
            // converted to CRLF.
            multipart.parent.writeTo(CRLFOutputStream(this))
            toByteArray()
        }
}
