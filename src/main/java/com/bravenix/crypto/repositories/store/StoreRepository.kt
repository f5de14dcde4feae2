/*
 * Declares the contract for reading key stores: listing stores and their aliases, checking an
 * alias's password, loading its private key or secure entry, and finding certificates by alias,
 * email, serial number or recipient certificates. Every operation is a suspend function, so
 * callers must invoke it from a coroutine. The nested EMPTY object implements the whole contract
 * without touching any store and returns fixed empty results.
 */
package com.bravenix.crypto.repositories.store

import com.bravenix.crypto.decryption.interactor.RecipientCertificate
import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.crypto.model.SecureEntry
import com.bravenix.crypto.model.Store
import java.math.BigInteger
import java.security.PrivateKey

interface StoreRepository {
    /**
     * Each element pairs a store with the alias names found in it; filter defaults to the empty
     * string.
     */
    suspend fun aliases(filter: String = ""): List<Pair<Store, List<String>>>
    /**
     * password defaults to the empty string here and in privateKey, but getSecureEntry requires it
     * explicitly.
     */
    suspend fun checkPassword(store: Store, alias: String, password: String = ""): Boolean
    suspend fun privateKey(store: Store, alias: String, password: String = ""): PrivateKey
    suspend fun getSecureEntry(store: Store, alias: String, password: String): SecureEntry
    suspend fun certificate(store: Store, alias: String): CertificateEntry
    /**
     * store defaults to Store.EMPTY here and in certificatesByEmail, so callers may pass only the
     * alias or email list.
     */
    suspend fun certificates(
        store: Store = Store.EMPTY,
        aliases: List<String>
    ): List<CertificateEntry>

    suspend fun certificatesByEmail(
        store: Store = Store.EMPTY,
        email: List<String>
    ): List<CertificateEntry>

    suspend fun certificateBySerialNumber(store: Store, serialNumber: BigInteger): CertificateEntry

    suspend fun certificateByRecipientsCertificates(recipientsCertificates: List<RecipientCertificate>): CertificateEntry

    suspend fun availableStores(): List<Store>

    /**
     * Lookups that return lists give empty lists, and single lookups give the EMPTY value of their
     * model type.
     */
    object EMPTY : StoreRepository {
        override suspend fun availableStores(): List<Store> {
            return emptyList()
        }

        override suspend fun aliases(filter: String): List<Pair<Store, List<String>>> {
            return emptyList()
        }

        // Returns true for any store, alias and password, so a caller that checks the password
        // first is never stopped here.
        override suspend fun checkPassword(store: Store, alias: String, password: String): Boolean {
            return true
        }

        override suspend fun privateKey(store: Store, alias: String, password: String): PrivateKey {
            // A new anonymous key is built on each call; it reports empty algorithm and format
            // strings and encodes to a zero-length array.
            return object : PrivateKey {
                override fun getAlgorithm(): String {
                    return ""
                }

                override fun getFormat(): String {
                    return ""
                }

                override fun getEncoded(): ByteArray {
                    return ByteArray(0)
                }
            }
        }

        override suspend fun getSecureEntry(
            store: Store,
            alias: String,
            password: String
        ): SecureEntry {
            // Top-level EMPTY declared alongside SecureEntry; qualified to avoid clashing with this object's name
            return com.bravenix.crypto.model.EMPTY
        }

        override suspend fun certificate(store: Store, alias: String): CertificateEntry {
            return CertificateEntry.EMPTY
        }

        override suspend fun certificates(
            store: Store,
            aliases: List<String>
        ): List<CertificateEntry> {
            return emptyList()
        }

        override suspend fun certificatesByEmail(
            store: Store,
            email: List<String>
        ): List<CertificateEntry> {
            return emptyList()
        }

        override suspend fun certificateBySerialNumber(
            store: Store,
            serialNumber: BigInteger
        ): CertificateEntry {
            return CertificateEntry.EMPTY
        }

        // Returns the same CertificateEntry.EMPTY whatever the list holds, including an empty
        // list.
        override suspend fun certificateByRecipientsCertificates(recipientsCertificates: List<RecipientCertificate>): CertificateEntry {
            return CertificateEntry.EMPTY
        }
    }
}
