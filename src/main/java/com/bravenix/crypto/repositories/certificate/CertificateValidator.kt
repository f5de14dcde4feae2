/*
 * Decides whether a certificate is accepted.
 */
package com.bravenix.crypto.repositories.certificate

import java.security.cert.Certificate

interface CertificateValidator {
    fun validateCertificate(certificate: Certificate): Boolean

    /**
     * No crypto provider: no certificate is accepted.
     */
    object EMPTY : CertificateValidator {
        /**
         * Returns false whatever the certificate, so any check that needs a valid one fails.
         */
        override fun validateCertificate(certificate: Certificate): Boolean = false
    }
}
