/*
 * Exposes the certificate repository's two lookups to RxJava callers by wrapping each delegate
 * call in rxSingle, so each returns a Single that runs the call only when subscribed.
 */
package com.bravenix.mail.crypto.certificates

import com.bravenix.crypto.repositories.certificate.CertificateResult
import com.bravenix.crypto.repositories.certificate.CertificatesRepository
import com.bravenix.crypto.repositories.certificate.RxCertificateRepository
import io.reactivex.Single
import java.security.cert.Certificate
import kotlinx.coroutines.rx2.rxSingle

class CommonRxCertificateRepository(
    private val certificateRepository: CertificatesRepository
) : RxCertificateRepository {

    override fun certificate(
        currentAccount: String,
        email: List<String>
    ): Single<List<Certificate>> = rxSingle {
        certificateRepository.certificates(currentAccount, email)
    }

    override fun checkCertificates(
        currentAccount: String,
        email: List<String>
    ): Single<CertificateResult> = rxSingle {
        certificateRepository.checkCertificates(currentAccount, email)
    }
}
