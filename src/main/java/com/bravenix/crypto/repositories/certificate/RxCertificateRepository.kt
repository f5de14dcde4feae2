/*
 * RxJava counterpart of the certificate repository: recipients' certificates for the current
 * account, plus a check of which recipients have one.
 */
package com.bravenix.crypto.repositories.certificate

import io.reactivex.Single
import java.security.cert.Certificate

interface RxCertificateRepository {
    fun certificate(currentAccount: String, email: List<String>): Single<List<Certificate>>

    fun checkCertificates(currentAccount: String, email: List<String>): Single<CertificateResult>

    /**
     * Holds no certificate, so every recipient lacks one.
     */
    object EMPTY : RxCertificateRepository {
        override fun certificate(currentAccount: String, email: List<String>): Single<List<Certificate>> =
            Single.just(emptyList())

        // The whole address list is wrapped as absent, even when it is empty, and both results are
        // ready at once.
        override fun checkCertificates(currentAccount: String, email: List<String>): Single<CertificateResult> =
            Single.just(AbsentCertificateResult(email))
    }
}
