/*
 * Describes a named MIME part's content as an optional stream, with its size, content type and
 * description.
 */
package com.bravenix.remote.models.io

import java.io.InputStream

const val CHARSET_UTF_8 = "charset=UTF-8"
const val TEXT_HTML = "text/html"
const val TEXT_PLAIN = "text/plain"

/**
 * Named content of a MIME part.
 */
interface Data {
    val name: String
    val size: Long
    val data: InputStream?
    val contentType: String
    val contentDescription: String

    /**
     * No name and no bytes.
     */
    object EMPTY : Data {
        override val name = ""
        override val size = 0L
        /**
         * A new stream that is already at its end is built on every access, so each caller gets
         * its own stream.
         */
        override val data: InputStream
            get() = emptyInputStreamHandler()
        override val contentType = TEXT_PLAIN
        override val contentDescription = ""
    }
}
