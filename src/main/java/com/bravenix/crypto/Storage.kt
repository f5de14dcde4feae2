/*
 * Maps a name to a nullable input stream or an output stream.
 */
package com.bravenix.crypto

import java.io.InputStream
import java.io.OutputStream

interface Storage {
    fun open(name: String): InputStream?

    fun save(name: String): OutputStream
}
