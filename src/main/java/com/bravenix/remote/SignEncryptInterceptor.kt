/*
 * Chains two interceptors so that a message is first signed and then encrypted, with the same
 * sender, recipients and protection settings passed to both.
 */
package com.bravenix.remote

import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.mail.Message

class SignEncryptInterceptor(
        private val signatureMessageInterceptor: SignatureMessageInterceptor,
        private val encryptMessageInterceptor: EncryptMessageInterceptor
) : MessageInterceptor {

    override suspend fun intercept(
            from: String,
            to: List<String>,
            message: Message,
            messageProtection: MessageProtection
    ): Message {
        val signedMessage =
                signatureMessageInterceptor.intercept(from, to, message, messageProtection)

        // Encrypting the signed result puts the signature part inside the encrypted body, whereas
        // the reverse order would sign the ciphertext instead.
        return encryptMessageInterceptor.intercept(from, to, signedMessage, messageProtection)
    }
}
