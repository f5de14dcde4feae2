/*
 * Contract for reading a body as a String, decoded as UTF-8 unless another charset is given.
 */
package com.bravenix.mail.protocol.repo.entities.message

import java.io.IOException
import java.nio.charset.Charset
import javax.mail.MessagingException

interface StringBody {
    @Throws(IOException::class, MessagingException::class)
    fun getBody(charset: Charset = Charsets.UTF_8): String
}
