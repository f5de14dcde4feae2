/*
 * Turns an encoded MIME body into one flattened plain-text string: it undoes the part's transfer
 * encoding, decodes the text with the given charset, strips markup from text/html parts, and
 * replaces CRLF pairs with spaces before trimming.
 */
package com.bravenix.mail.protocol.repo.entities.message

import com.bravenix.mail.utils.HtmlConverter
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import javax.mail.MessagingException
import javax.mail.internet.MimeUtility

private const val CR_LF = "\r\n"

private const val SPACE = " "

private const val CONTENT_TYPE_HTML = "text/html"

class EncodedStringBody(
    private val body: InputStream,
    private val bodyStructure: BodyStructure
) : StreamedStringBody(body) {

    @Throws(IOException::class, MessagingException::class)
    override fun getBody(charset: Charset): String {
        val stream = MimeUtility.decode(body, bodyStructure.transferEncoding)
        var stringBody = convertToUTF8(charset, stream)
        // An exact match works because BodyStructure lower-cases the type.
        if (bodyStructure.contentType == CONTENT_TYPE_HTML) {
            stringBody = HtmlConverter.htmlToText(stringBody)
        }
        return stringBody.replace(CR_LF, SPACE).trim()
    }
}
