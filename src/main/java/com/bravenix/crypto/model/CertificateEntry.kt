/*
 * Pairs a store and an alias with a certificate as a serializable value, and supplies an empty
 * entry whose certificate has no encoded bytes.
 */
package com.bravenix.crypto.model

import java.io.Serializable
import java.security.PublicKey
import java.security.cert.Certificate

data class CertificateEntry(
    val store: Store,
    val alias: String,
    val certificate: Certificate
) : Serializable {

    companion object {
        val EMPTY_CERT: Certificate = object : Certificate(""), Serializable {
            override fun getEncoded(): ByteArray {
                return ByteArray(0)
            }

            override fun toString(): String {
                return "This is empty certificate"
            }

            // Any caller asking the empty certificate for its key gets
            // UnsupportedOperationException.
            override fun getPublicKey(): PublicKey {
                throw UnsupportedOperationException()
            }


            // Both verify overloads return without throwing, so verifying the empty certificate
            // succeeds for any key, even null.
            override fun verify(key: PublicKey?) {
            }

            override fun verify(key: PublicKey?, sigProvider: String?) {
            }
        }

        val EMPTY = CertificateEntry(Store.EMPTY, "", EMPTY_CERT)
    }
}
