package com.bravenix.crypto.repositories.store

interface TrustedStoreRepository {
    /**
     * No crypto provider: trusts no certificate.
     */
    object EMPTY : TrustedStoreRepository
}
