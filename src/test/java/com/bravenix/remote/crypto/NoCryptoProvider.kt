// Test double for the licensed S/MIME crypto provider, which the program never hands in: every
// sign and encrypt call is refused, as with no provider and no licence.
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
