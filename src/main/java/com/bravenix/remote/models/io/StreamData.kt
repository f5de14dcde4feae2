/*
 * Data over a stream the caller supplies; its data property returns an in-memory copy of that
 * stream, or null when there is no stream.
 */
package com.bravenix.remote.models.io

import java.io.InputStream

class StreamData(
    override val name: String,
    override val size: Long,
    private val content: InputStream?,
    override val contentType: String,
    override val contentDescription: String = ""
) : Data {
    override val data: InputStream?
        get() = content?.copy()
}
