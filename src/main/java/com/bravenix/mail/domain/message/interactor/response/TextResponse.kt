/*
 * Text body response whose content type is the Structure's mime type. stringContent first decodes
 * the fetched content by the Structure's transfer encoding, then reads it as characters in the
 * Structure's charset.
 */
package com.bravenix.mail.domain.message.interactor.response

import com.bravenix.mail.domain.message.interactor.ImapFetchResponse
import com.bravenix.mail.model.structure.Structure

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import javax.mail.MessagingException
import javax.mail.internet.MimeUtility

import kotlin.io.readText
import kotlin.io.use

class TextResponse(
    private val structure: Structure,
    private val imapFetchResponse: ImapFetchResponse
) : ImapBodyResponse(structure.mimeType) {

    companion object {
        const val BUF_SIZE: Int = 4096
    }

    @Throws(IOException::class, MessagingException::class)
    private fun convertToUTF8(charset: Charset, stream: InputStream): String {
        val tmpString = InputStreamReader(stream, charset).buffered().use { it.readText() }
        return tmpString
    }

    @Throws(IOException::class)
    override fun size(structure: Structure): Long = imapFetchResponse.content().available().toLong()

    override fun streamContent(): InputStream = imapFetchResponse.content()

    /**
     * Charset.forName throws if the Structure names a charset the runtime does not support.
     */
    @Throws(IOException::class, MessagingException::class)
    override fun stringContent(): String =
        convertToUTF8(
            Charset.forName(structure.charset),
            MimeUtility.decode(imapFetchResponse.content(), structure.encoding)
        )
}
