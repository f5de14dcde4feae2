/*
 * Coroutine lookup of recipients' certificates for the current account, plus a check of which
 * recipients have one.
 */
package com.bravenix.crypto.repositories.certificate

import java.security.cert.Certificate

interface CertificatesRepository {
    suspend fun certificates(currentAccount: String, emails: List<String>): List<Certificate>

    suspend fun checkCertificates(currentAccount: String, emails: List<String>): CertificateResult

    /**
     * Holds no certificate, so every recipient lacks one.
     */
    object EMPTY : CertificatesRepository {
        override suspend fun certificates(currentAccount: String, emails: List<String>): List<Certificate> =
            emptyList()

        /**
         * Every given address is reported as lacking a certificate; even an empty list gives an
         * absent result.
         */
        override suspend fun checkCertificates(currentAccount: String, emails: List<String>): CertificateResult =
            AbsentCertificateResult(emails)
    }
}
