/*
 * Each call returns an RxJava type; the lookup by account id is a Maybe, so an account without a
 * certificate can give none.
 */
package com.bravenix.mail.repositories.message

import com.bravenix.mail.model.CertificateInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The personal certificate chosen for each account.
 */
interface CertificateInfoRepository {
    fun getCertificatesForAccount(accountId: Long): Maybe<CertificateInfo>

    fun insertCertificate(certificate: CertificateInfo): Single<CertificateInfo>

    fun removeCertificate(accountId: Long): Completable
}
