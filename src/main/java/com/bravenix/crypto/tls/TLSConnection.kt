package com.bravenix.crypto.tls

interface TLSConnection {
    suspend fun getTLSContext(systemDefault: Boolean): TLSContext

    /**
     * No GOST TLS provider: a GOST connection is refused; the system's own TLS is given as it is.
     */
    object EMPTY : TLSConnection {
        override suspend fun getTLSContext(systemDefault: Boolean): TLSContext =
            if (systemDefault) object : TLSContext { override fun getSSLContext() = javax.net.ssl.SSLContext.getDefault() }
            else throw UnsupportedOperationException("No GOST TLS provider")
    }
}
