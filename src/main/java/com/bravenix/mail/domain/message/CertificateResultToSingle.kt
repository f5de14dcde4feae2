/*
 * Turns the untyped result of a certificate check into a Single. An empty certificate or an
 * invalid one becomes a failed Single carrying a DecryptionError, and a valid one emits its
 * CertificateEntry.
 */
package com.bravenix.mail.domain.message

import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.mail.crypto.certificates.CertificateValidationResult
import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.DecryptionError
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Condition interpreter of certificate Result.
 */
object CertificateResultToSingle : Function<Any, Single<CertificateEntry>> {
    /**
     * Both invalid-certificate variants map to the same error. Any other value throws directly
     * from apply instead of producing an error Single.
     */
    override fun apply(result: Any): Single<CertificateEntry> = when (result) {
        is CertificateValidationResult.EmptyCertificate -> Single.error(DecryptionError.NoCertificates)
        is CertificateValidationResult.InvalidCertificate,
        is DecryptionError.InvalidCertificate -> Single.error(DecryptionError.InvalidCertificate)
        is CertificateValidationResult.ValidCertificate -> Single.just(result.certificate)
        else -> throw IllegalStateException()
    }
}
