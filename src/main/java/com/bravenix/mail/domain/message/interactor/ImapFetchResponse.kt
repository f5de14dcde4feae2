/*
 * Adapts a JavaMail IMAP BODY item to FetchResponse by exposing its fetched bytes as a stream.
 */
package com.bravenix.mail.domain.message.interactor

import com.sun.mail.imap.protocol.BODY

import java.io.InputStream

class ImapFetchResponse(private val bodyPart: BODY) : FetchResponse {

    override fun content(): InputStream {
        return bodyPart.byteArrayInputStream
    }
}
