/*
 * Checks the entry's certificate with the interactor's validator and returns the untyped value
 * that CertificateResultToSingle interprets. That value is EmptyCertificate for
 * CertificateEntry.EMPTY, the DecryptionError.InvalidCertificate object for a rejected
 * certificate, or ValidCertificate wrapping the entry.
 */
package com.bravenix.mail.domain.message

import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.mail.crypto.certificates.CertificateValidationResult
import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.DecryptionError
import java.util.concurrent.Callable

/**
 * Checks whether the certificate could be used for decryption.
 */
class CertificateValidationCallable(
    private val validation: CertificateEntryValidation
): Callable<Any> {
    override fun call(): Any {
        return if (validation.certificateEntry != CertificateEntry.EMPTY) {
            val validator = validation.interactor.certificateValidator

            if (validator.validateCertificate(validation.certificateEntry.certificate)) {
                CertificateValidationResult.ValidCertificate(validation.certificateEntry)
            } else {
                // The error object is returned as a value rather than thrown, so the later mapping
                // step turns it into a failed Single.
                DecryptionError.InvalidCertificate
            }
        } else CertificateValidationResult.EmptyCertificate
    }
}
