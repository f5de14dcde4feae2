/*
 * Decrypts message data with a key from a store, and lists the certificates a message was
 * encrypted for.
 */
package com.bravenix.crypto.decryption.interactor

import com.bravenix.crypto.model.Store
import java.io.InputStream

interface DecryptInteractor {
    suspend fun decrypt(data: InputStream, store: Store, password: String, alias: String): InputStream

    suspend fun recipientsCertificates(data: InputStream): List<RecipientCertificate>

    /**
     * No crypto provider: no recipient is known and decryption is refused.
     */
    object EMPTY : DecryptInteractor {
        // Fails instead of returning undecrypted data, so a caller must catch the exception.
        override suspend fun decrypt(data: InputStream, store: Store, password: String, alias: String): InputStream =
            throw UnsupportedOperationException("No crypto provider")

        // An empty list, so no recipient matches.
        override suspend fun recipientsCertificates(data: InputStream): List<RecipientCertificate> = emptyList()
    }
}
