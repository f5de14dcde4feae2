package com.bravenix.crypto.model

import java.io.Serializable

/**
 * A certificate entry with the password that unlocks its private key.
 */
data class ProtectedCertificateEntry(
    val password: String,
    val certificateEntry: CertificateEntry
) : Serializable {

    companion object {
        val EMPTY = ProtectedCertificateEntry("", CertificateEntry.EMPTY)
    }
}
