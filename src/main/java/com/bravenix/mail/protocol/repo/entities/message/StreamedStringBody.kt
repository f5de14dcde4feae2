/*
 * Reads a whole stream as text in a caller-supplied charset; subclasses reuse convertToUTF8 after
 * transforming the stream themselves.
 */
package com.bravenix.mail.protocol.repo.entities.message

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import javax.mail.MessagingException

private const val BUF_SIZE = 4096

open class StreamedStringBody(
    private val inputStream: InputStream
) : StringBody {

    @Throws(IOException::class, MessagingException::class)
    protected fun convertToUTF8(fromCharset: Charset, contentStream: InputStream): String =
        InputStreamReader(contentStream, fromCharset).buffered().use(BufferedReader::readText)

    @Throws(IOException::class, MessagingException::class)
    override fun getBody(charset: Charset): String = convertToUTF8(charset, inputStream)
}
