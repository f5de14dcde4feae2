/*
 * Read-only in-memory data source: the constructor drains the given stream into a byte array once,
 * and each getInputStream call returns a fresh stream over that array, so the content can be read
 * many times.
 */
package com.bravenix.mail.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.activation.DataSource

class StreamDataSource(
    private val displayName: String,
    private val mime: String,
    content: InputStream
) : DataSource {

    /**
     * Filled when the object is built; the source stream is read to its end but not closed here.
     */
    val content: ByteArray = copyToByteArray(content)

    private fun copyToByteArray(stream: InputStream): ByteArray {
        val outStream = ByteArrayOutputStream()

        val buf = ByteArray(1024)
        var len: Int
        while (true) {
            len = stream.read(buf)
            if (-1 == len) {
                break
            }
            outStream.write(buf, 0, len)
        }

        return outStream.toByteArray()
    }

    override fun getContentType() = mime

    override fun getInputStream(): InputStream = ByteArrayInputStream(content)

    override fun getName() = displayName

    override fun getOutputStream(): OutputStream = throw UnsupportedOperationException("Only read operation is allowed")
}
