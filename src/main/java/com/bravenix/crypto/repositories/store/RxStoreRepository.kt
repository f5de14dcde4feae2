/*
 * Declares an RxJava contract for querying key stores: listing stores and aliases, fetching
 * certificate entries by alias, email, serial number or recipient certificates, and loading or
 * checking private keys. Each call returns a Single, which delivers one value or an error to its
 * subscriber.
 */
package com.bravenix.crypto.repositories.store

import com.bravenix.crypto.decryption.interactor.RecipientCertificate
import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.crypto.model.Store

import io.reactivex.Single

import java.math.BigInteger
import java.security.Key

interface RxStoreRepository {

    fun availableStores(): Single<List<Store>>

    /**
     * Results are grouped per store: each Pair couples a Store with its list of alias strings.
     */
    fun aliases(filter: String = ""): Single<List<Pair<Store, List<String>>>>

    fun certificate(store: Store, alias: String): Single<CertificateEntry>

    /**
     * The store may be omitted, in which case Store.EMPTY is passed, and the list form returns
     * entries for several aliases at once.
     */
    fun certificates(store: Store = Store.EMPTY, aliases: List<String>): Single<List<CertificateEntry>>

    fun certificatesByEmail(store: Store = Store.EMPTY, email: List<String>): Single<List<CertificateEntry>>

    fun certificateBySerialNumber(store: Store, serialNumber: BigInteger): Single<CertificateEntry>

    /**
     * Unlike the other lookups, this takes no Store argument and yields one entry for the whole
     * list.
     */
    fun certificateByRecipientsCertificates(recipientsCertificates: List<RecipientCertificate>): Single<CertificateEntry>

    fun privateKey(store: Store, alias: String, password: String = ""): Single<Key>

    fun checkPassword(store: Store, alias: String, password: String = ""): Single<Boolean>

    // Placeholder repository: every query returns a Single that never completes.
    object EMPTY : RxStoreRepository {

        override fun availableStores(): Single<List<Store>> = Single.never()

        // Overrides leave out default values because Kotlin forbids redeclaring them, so calls
        // through EMPTY still use the interface defaults.
        override fun aliases(filter: String): Single<List<Pair<Store, List<String>>>> = Single.never()

        override fun certificate(store: Store, alias: String): Single<CertificateEntry> = Single.never()

        override fun certificates(store: Store, aliases: List<String>): Single<List<CertificateEntry>> = Single.never()

        override fun certificatesByEmail(store: Store, email: List<String>): Single<List<CertificateEntry>> = Single.never()

        override fun certificateBySerialNumber(store: Store, serialNumber: BigInteger): Single<CertificateEntry> = Single.never()

        override fun certificateByRecipientsCertificates(recipientsCertificates: List<RecipientCertificate>): Single<CertificateEntry> = Single.never()

        override fun privateKey(store: Store, alias: String, password: String): Single<Key> = Single.never()

        override fun checkPassword(store: Store, alias: String, password: String): Single<Boolean> = Single.never()
    }
}
