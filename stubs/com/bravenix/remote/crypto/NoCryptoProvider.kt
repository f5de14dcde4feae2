// Stand-in for the licensed S/MIME crypto provider (signing and encryption), which is not
// available here. Without the provider and its licence nothing can be signed or encrypted, so
// every call is refused.
package com.bravenix.remote.crypto

import com.bravenix.remote.Signature
import com.bravenix.remote.SignatureResult
import com.bravenix.remote.models.MessageProtection
import java.io.InputStream

object NoCryptoProvider : Signature, Crpytography {
    override suspend fun sign(email: String, messageProtection: MessageProtection, data: InputStream): SignatureResult =
        throw IllegalStateException("No licensed crypto provider: cannot sign for $email")

    override suspend fun encrypt(password: String, from: String, to: List<String>, data: ByteArray): ByteArray =
        throw IllegalStateException("No licensed crypto provider: cannot encrypt for $to")
}
