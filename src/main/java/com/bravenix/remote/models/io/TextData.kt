/*
 * Data that holds a string as a UTF-8 byte stream and takes its size from that stream.
 */
package com.bravenix.remote.models.io

import java.io.InputStream

class TextData(
    stringData: String,
    override val contentType: String,
    override val name: String = "",
    override val contentDescription: String = ""
) : Data {
    override val data: InputStream = stringData.toInputStreamHandler()
    /**
     * For a ByteArrayInputStream, available() is the full byte count, so "héllo" gives 6.
     */
    override val size: Long = data.available().toLong()
}
