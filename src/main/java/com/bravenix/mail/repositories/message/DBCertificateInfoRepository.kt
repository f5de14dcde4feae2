/*
 * Exposes certificate records stored through a DAO as RxJava streams. Lookup and removal subscribe
 * on the io scheduler. Insert sets no scheduler, so it runs on whatever thread subscribes. Removal
 * first fetches the account's certificate and then deletes that exact record.
 */
package com.bravenix.mail.repositories.message

import com.bravenix.mail.data.db.message.dao.CertificateInfoDao
import com.bravenix.mail.model.CertificateInfo
import com.bravenix.mail.model.DbCertificateInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DBCertificateInfoRepository(private val certificateInfoDao: CertificateInfoDao) :
    CertificateInfoRepository {

    /**
     * If the DAO's Maybe is empty, the result is empty too. The cast only widens the stored type
     * to the interface.
     */
    override fun getCertificatesForAccount(accountId: Long): Maybe<CertificateInfo> =
        certificateInfoDao.getCertificatesForAccount(accountId)
            .cast(CertificateInfo::class.java)
            .subscribeOn(Schedulers.io())

    override fun insertCertificate(certificate: CertificateInfo): Single<CertificateInfo> =
        Single.fromCallable {
            // The DAO's returned value becomes the id of the certificate handed back.
            val newId = certificateInfoDao.insertCertificate(DbCertificateInfo(certificate))
            object : CertificateInfo by certificate { // Same certificate, carrying the id assigned on insert
                override val id = newId
            }
        }

    /**
     * On an empty lookup, flatMapCompletable completes without calling delete. Otherwise delete
     * runs on the thread where the lookup emitted.
     */
    override fun removeCertificate(accountId: Long): Completable =
        certificateInfoDao.getCertificatesForAccount(accountId)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { certificateInfo ->
                Completable.fromAction { certificateInfoDao.delete(certificateInfo) }
            }
}
