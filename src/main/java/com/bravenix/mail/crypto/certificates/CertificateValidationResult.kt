/*
 * Closed set of certificate check outcomes: valid with its entry, invalid, or empty, so `when`
 * over it can be exhaustive.
 */
package com.bravenix.mail.crypto.certificates

import com.bravenix.crypto.model.CertificateEntry

sealed class CertificateValidationResult {
    class ValidCertificate(val certificate: CertificateEntry): CertificateValidationResult()
    object InvalidCertificate: CertificateValidationResult()
    object EmptyCertificate: CertificateValidationResult()
}
