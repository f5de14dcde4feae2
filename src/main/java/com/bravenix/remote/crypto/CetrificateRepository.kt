package com.bravenix.remote.crypto

import java.security.cert.X509Certificate

/**
 * Repository provides access to X509 certificates.
 */
interface CetrificateRepository {
    /**
     * Returns certificates with given aliases ({@code aliases}).
     */
    suspend fun getCertificates(vararg aliases: String): List<X509Certificate>

    /**
     * Returns the current certificate.
     */
    suspend fun getCurrentCertificate(): X509Certificate
}
