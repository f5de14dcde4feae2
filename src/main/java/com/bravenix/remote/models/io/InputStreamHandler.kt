/*
 * Helpers that turn strings and byte arrays into in-memory streams and turn streams back into
 * bytes; copy reads the whole source into memory and returns a fresh stream over those bytes.
 */
package com.bravenix.remote.models.io

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.charset.Charset

typealias InputStreamHandler = InputStream

/**
 * Charset.forName throws for an unknown or illegal charset name.
 */
fun String.toInputStreamHandler(charset: String = "UTF-8"): InputStreamHandler =
    toByteArray(Charset.forName(charset)).toInputStreamHandler()

fun ByteArray.toInputStreamHandler(): InputStreamHandler = ByteArrayInputStream(this)

fun InputStreamHandler.toByteArray(): ByteArray = readBytes()

fun InputStreamHandler.copy(): InputStreamHandler = toByteArray().toInputStreamHandler()

/**
 * Every read returns -1, so readers see end of input at once.
 */
fun emptyInputStreamHandler(): InputStreamHandler {
    return object : InputStream() {
        override fun read(): Int {
            return -1
        }
    }
}
