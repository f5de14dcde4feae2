package com.bravenix.crypto.model

import java.security.PrivateKey
import java.security.cert.Certificate

/**
 * Top-level placeholder that pairs an empty private key with CertificateEntry.EMPTY_CERT.
 */
val EMPTY = SecureEntry(
    object : PrivateKey {
        override fun getAlgorithm(): String = ""

        override fun getEncoded(): ByteArray = ByteArray(0)

        override fun getFormat(): String = ""

    }, CertificateEntry.EMPTY_CERT
)

/**
 * A private key with the certificate it belongs to.
 */
data class SecureEntry(val privateKey: PrivateKey, val certificate: Certificate)
