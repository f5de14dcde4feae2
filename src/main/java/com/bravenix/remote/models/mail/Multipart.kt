/*
 * Holds a JavaMail MimeMultipart and, in the same order, the Part objects added to it, so parts()
 * mirrors its body parts. contentStream wraps the serialized multipart in a body part that carries
 * its Content-Type header, then returns the result with CRLF line endings.
 */
package com.bravenix.remote.models.mail

import com.sun.mail.util.CRLFOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import javax.mail.internet.InternetHeaders
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMultipart

class Multipart : Part {

    private val mimeMultipart: MimeMultipart
    private var parts: ArrayList<Part>

    constructor(contentType: String) {
        mimeMultipart = MimeMultipart(contentType)
        parts = ArrayList<Part>()
    }

    constructor() : this("")

    fun addPart(part: Part) {
        mimeMultipart.addBodyPart(part.asMimeBodyPart())
        parts.add(part)
    }

    fun contentStream(): InputStream {
        val os = ByteArrayOutputStream()
        val bos = ByteArrayOutputStream()
        val crlfOs = CRLFOutputStream(bos)
        mimeMultipart.writeTo(os)
        // The raw multipart bytes become the body of a header-only part, so the output opens with
        // the multipart's Content-Type, including its boundary.
        val multipartMIME = MimeBodyPart(InternetHeaders(), os.toByteArray())
        multipartMIME.setHeader(CONTENT_TYPE_HEADER, mimeMultipart.contentType)
        // Only the wrapped part goes through the CRLF stream; os holds the unconverted body.
        multipartMIME.writeTo(crlfOs)
        return ByteArrayInputStream(bos.toByteArray())
    }

    fun asMimeMultipart() = mimeMultipart

    fun parts(): List<Part> = parts

    /**
     * Both collections insert at the same index so they stay aligned; index must lie in 0..size.
     */
    fun addPart(part: Part, index: Int) {
        mimeMultipart.addBodyPart(part.asMimeBodyPart(), index)
        parts.add(index, part)
    }
}
