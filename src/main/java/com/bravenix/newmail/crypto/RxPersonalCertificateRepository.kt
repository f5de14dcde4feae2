/*
 * Wraps the certificate lookup for an email address in an RxJava Single, so RxJava callers can use
 * it; rxSingle runs the block again on each subscription.
 */
package com.bravenix.newmail.crypto

import com.bravenix.crypto.model.PersonalCertificateInfo
import com.bravenix.crypto.repositories.certificate.PersonalCertificateRepository

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

class RxPersonalCertificateRepository(
    private val certificatesRepository: PersonalCertificateRepository
) {
    fun personal(email: String): Single<PersonalCertificateInfo> =
        rxSingle {
            certificatesRepository.personal(email)
        }
}
