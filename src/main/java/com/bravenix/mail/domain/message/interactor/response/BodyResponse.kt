/*
 * Defines what a fetched message body offers: a raw stream, a transfer-decoded stream and a size
 * that both take a Structure, a decoded string, and a MIME content type. EMPTY answers every call
 * with fixed values.
 */
package com.bravenix.mail.domain.message.interactor.response

import com.bravenix.mail.model.structure.Structure

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

import javax.mail.MessagingException

interface BodyResponse {

    fun encodedContent(structure: Structure): InputStream
    fun streamContent(): InputStream
    @Throws(IOException::class, MessagingException::class)
    fun stringContent(): String
    @Throws(IOException::class)
    fun size(structure: Structure): Long
    fun contentType(): String

    companion object {
        val EMPTY = object : BodyResponse {
            override fun encodedContent(structure: Structure) = streamContent()
            // Each call wraps the UTF-8 bytes of stringContent in a new stream, and encodedContent
            // hands that stream back undecoded.
            override fun streamContent() = ByteArrayInputStream(stringContent().toByteArray(Charset.forName("UTF-8")))
            override fun contentType() = "text/plain"
            override fun size(structure: Structure) = 1000L
            override fun stringContent() = "TEST"
        }
    }
}
