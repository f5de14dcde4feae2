/*
 * Replaces a message's whole content with an encrypted attachment, working on Dispatchers.Default.
 * The current content stream is read into bytes and encrypted together with the sender and
 * recipient addresses. The result is then wrapped in a Data object labelled as S/MIME enveloped
 * data named smime.p7m. The same Message instance is changed and returned, and messageProtection
 * is not read.
 */
package com.bravenix.remote

import com.bravenix.remote.crypto.Crpytography
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.io.Data
import com.bravenix.remote.models.io.toByteArray
import com.bravenix.remote.models.io.toInputStreamHandler
import com.bravenix.remote.models.mail.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

class EncryptMessageInterceptor(private val cryptography: Crpytography) : MessageInterceptor {
    override suspend fun intercept(
        from: String,
        to: List<String>,
        message: Message,
        messageProtection: MessageProtection
    ): Message = withContext(Dispatchers.Default) {
        // The content is read fully into memory, and this must happen before setContent overwrites
        // it.
        val bytesToEncrypt: ByteArray = message.contentStream().toByteArray()
        val encryptedBytes = cryptography.encrypt("", from, to, bytesToEncrypt)
        val data = object : Data {
            override val name: String = SMIME_ENVELOPED_NAME
            // size and data each open their own stream over encryptedBytes, so reading data does
            // not change size.
            override val size: Long = encryptedBytes.toInputStreamHandler().available().toLong()
            override val data: InputStream = encryptedBytes.toInputStreamHandler()
            override val contentType: String = SMIME_ENVELOPED_CONTENT_TYPE
            override val contentDescription: String = "S/MIME Cryptographic Signature"
        }
        message.setContent(data, "attachment")
        message
    }

    companion object {
        const val SMIME_ENVELOPED_CONTENT_TYPE = "application/pkcs7-mime; smime-type=enveloped-data"
        const val SMIME_ENVELOPED_NAME = "smime.p7m"
    }
}
