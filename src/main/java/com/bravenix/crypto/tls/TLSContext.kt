/*
 * Gives the SSLContext that a TLS connection should use.
 */
package com.bravenix.crypto.tls

import javax.net.ssl.SSLContext

interface TLSContext {
    fun getSSLContext(): SSLContext
}
