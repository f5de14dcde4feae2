package com.bravenix.crypto.tls

interface TLSConnection {
    suspend fun getTLSContext(systemDefault: Boolean): TLSContext

    /**
     * No GOST TLS provider: a GOST connection is refused.
     */
    object EMPTY : TLSConnection {
        override suspend fun getTLSContext(systemDefault: Boolean): TLSContext =
            throw UnsupportedOperationException("No GOST TLS provider")
    }
}
