/*
 * Wraps a message body in a two-part signed structure. The signer reads the original content
 * stream, and the signed data it returns becomes an attachment part placed after that content. The
 * returned algorithm goes into the multipart's parameters. The message is changed in place and the
 * same instance is returned.
 */
package com.bravenix.remote

import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.io.Data
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.mail.Multipart
import com.bravenix.remote.models.mail.Part
import java.io.InputStream

class SignatureMessageInterceptor(
        private val signature: Signature
) : MessageInterceptor {

    override suspend fun intercept(
            from: String,
            to: List<String>,
            message: Message,
            messageProtection: MessageProtection
    ): Message {

        // The original body is captured before setContent replaces it, because it becomes the
        // first part of the new multipart.
        val content = message.content()
        val signedDataResult = signature.sign(from, messageProtection, content.contentStream())

        val signedData = signedDataResult.signedData
        val algorithm = signedDataResult.algorithm

        // Presents the signer's output stream as attachment data named smime.p7s, with the S/MIME
        // signature content type and description.
        val signData = object : Data {

            override val name: String
                get() = SIGN_CMS_NAME

            override val contentType: String
                get() = SIGN_CMS_CONTENT_TYPE

            override val contentDescription: String
                get() = SIGN_CMS_CONTENT_DESCRIPTION

            // Size is taken once, when the signature data is created
            override val size: Long = signedData.available().toLong()

            override val data: InputStream
                get() = signedData
        }

        // With an algorithm of sha-256, the argument reads signed;
        // protocol="application/pkcs7-signature"; micalg=sha-256, naming the signature part's type
        // and the digest algorithm.
        val multipart = Multipart("signed; $CMS_PROTOCOL_CONTENT_TYPE_FIELD=\"$SIGN_CMS_CONTENT_TYPE\"; $CMS_ALGORITHM_CONTENT_TYPE_FIELD=$algorithm")

        // The part starts empty and then takes the original body; it is added before the signature
        // part.
        val contentPart = Part(Data.EMPTY)
        contentPart.setContent(content)
        multipart.addPart(contentPart)

        // The signature part's file name comes from the data's own name, and its disposition is
        // attachment.
        val signaturePart = Part(signData)
        signaturePart.fileName = signData.name
        signaturePart.disposition = "attachment"
        multipart.addPart(signaturePart)

        message.setContent(multipart)

        return message
    }

    companion object {
        const val SIGN_CMS_CONTENT_TYPE = "application/pkcs7-signature"
        const val SIGN_CMS_CONTENT_DESCRIPTION = "S/MIME Cryptographic Signature"
        private const val SIGN_CMS_NAME = "smime.p7s"
        private const val CMS_PROTOCOL_CONTENT_TYPE_FIELD = "protocol"
        private const val CMS_ALGORITHM_CONTENT_TYPE_FIELD = "micalg"
    }
}
