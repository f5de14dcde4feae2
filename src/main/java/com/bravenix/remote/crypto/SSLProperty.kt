package com.bravenix.remote.crypto

import java.util.Properties

/**
 * Puts the socket factory of a crypto provider (GOST TLS) into the SMTP session properties.
 */
interface SSLProperty {
    fun applySSLSocketFactory(properties: Properties)

    /**
     * No provider: the properties stay as they are.
     */
    object EMPTY : SSLProperty {
        override fun applySSLSocketFactory(properties: Properties) {}
    }
}
