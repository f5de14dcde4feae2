/*
 * Adapts a Data to the Activation DataSource used for MIME attachments. The content stream is read
 * fully into memory once, at construction. Each getInputStream call then returns a new stream over
 * that buffer, so the part can be read more than once.
 */
package com.bravenix.remote.models.io

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.activation.DataSource

class MimeDataSource(val data: Data) : DataSource {
    private val bufferSize = 1024
    /**
     * Null when the Data has no stream; getInputStream needs it to be non-null.
     */
    val content: ByteArray? = data.data
        ?.let {
            copyToByteArray(it)
        }

    /**
     * The source can only be read, so writing is refused.
     */
    override fun getOutputStream(): OutputStream = throw UnsupportedOperationException()

    override fun getContentType(): String = data.contentType

    override fun getInputStream(): InputStream = ByteArrayInputStream(content!!)

    override fun getName(): String = data.name

    /**
     * Reads in 1024-byte chunks until read returns -1 and gathers them into one array.
     */
    private fun copyToByteArray(stream: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(bufferSize)
        var n = stream.read(buf)
        while (-1 != n) {
            out.write(buf, 0, n)
            n = stream.read(buf)
        }
        return out.toByteArray()
    }
}
