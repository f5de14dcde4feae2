/*
 * Base for IMAP body responses that uses a Structure's transfer encoding to give decoded streams
 * and estimated decoded sizes. Subclasses supply the raw stream and string, and the content type
 * is fixed at construction, empty by default.
 */
package com.bravenix.mail.domain.message.interactor.response

import com.bravenix.mail.model.structure.Structure

import java.io.IOException
import java.io.InputStream
import java.util.Locale

import javax.mail.internet.MimeUtility

abstract class ImapBodyResponse(private val contentType: String = "") : BodyResponse {

    companion object {
        private const val BASE_64 = "base64"
        private const val BASE_64_MODIFICATOR = 0.75
        private const val QUITED_PRINTABLE = "quoted-printable"
        private const val QUITED_PRINTABLE_MODIFICATOR = 0.44
    }

    override fun contentType(): String = contentType

    /**
     * Base64 and quoted-printable, matched in any letter case, are decoded through MimeUtility,
     * and any other encoding returns the raw stream.
     */
    override fun encodedContent(structure: Structure): InputStream {
        val encoding = structure.encoding
        return if (encoding.lowercase(Locale.ROOT) == BASE_64 ||
            encoding.lowercase(Locale.ROOT) == QUITED_PRINTABLE)
            MimeUtility.decode(streamContent(), encoding.lowercase(Locale.ROOT)) else streamContent()
    }

    /**
     * The truncated estimate for 1000 encoded bytes is 750 for base64 and 440 for
     * quoted-printable. The match here is case-sensitive, so only lowercase names are scaled.
     */
    @Throws(IOException::class)
    override fun size(structure: Structure) = with(structure) {
        when (encoding) {
            BASE_64 -> (size * BASE_64_MODIFICATOR).toLong()
            QUITED_PRINTABLE -> (size * QUITED_PRINTABLE_MODIFICATOR).toLong()
            else -> size
        }
    }
}
