package com.bravenix.crypto.repositories.store

import com.bravenix.crypto.decryption.interactor.RecipientCertificate
import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.crypto.model.Store

import f.b.d0

import java.math.BigInteger
import java.security.Key

interface RxStoreRepository {

    fun availableStores(): d0<List<Store>>

    /**
     * Each store is paired with its matching aliases, so one call may span several stores.
     */
    fun aliases(filter: String = ""): d0<List<Pair<Store, List<String>>>>

    fun certificate(store: Store, alias: String): d0<CertificateEntry>

    /**
     * Store defaults to Store.EMPTY so callers may omit it; what that selects is up to the
     * implementation.
     */
    fun certificates(store: Store = Store.EMPTY, aliases: List<String>): d0<List<CertificateEntry>>

    fun certificatesByEmail(store: Store = Store.EMPTY, email: List<String>): d0<List<CertificateEntry>>

    fun certificateBySerialNumber(store: Store, serialNumber: BigInteger): d0<CertificateEntry>

    /**
     * Several recipient certificates resolve to a single entry.
     */
    fun certificateByRecipientsCertificates(recipientsCertificates: List<RecipientCertificate>): d0<CertificateEntry>

    fun privateKey(store: Store, alias: String, password: String = ""): d0<Key>

    fun checkPassword(store: Store, alias: String, password: String = ""): d0<Boolean>

    // Placeholder repository: every query returns a Single that never completes.
    object EMPTY : RxStoreRepository {

        override fun availableStores(): d0<List<Store>> = d0.l()

        // Kotlin forbids restating default values in overrides, so calls through EMPTY still use
        // the interface's defaults.
        override fun aliases(filter: String): d0<List<Pair<Store, List<String>>>> = d0.l()

        override fun certificate(store: Store, alias: String): d0<CertificateEntry> = d0.l()

        override fun certificates(store: Store, aliases: List<String>): d0<List<CertificateEntry>> = d0.l()

        override fun certificatesByEmail(store: Store, email: List<String>): d0<List<CertificateEntry>> = d0.l()

        override fun certificateBySerialNumber(store: Store, serialNumber: BigInteger): d0<CertificateEntry> = d0.l()

        override fun certificateByRecipientsCertificates(recipientsCertificates: List<RecipientCertificate>): d0<CertificateEntry> = d0.l()

        override fun privateKey(store: Store, alias: String, password: String): d0<Key> = d0.l()

        override fun checkPassword(store: Store, alias: String, password: String): d0<Boolean> = d0.l()
    }
}
