/*
 * Exposes a TLS connection together with a synchronous way to get its context; EMPTY wraps
 * TLSConnection.EMPTY and makes callers wait inside runBlocking until the lookup returns.
 */
package com.bravenix.crypto.tls

import kotlinx.coroutines.runBlocking

interface TLSConnectionBlocked {

    val tlsConnection: TLSConnection

    fun getTLSContext(systemDefault: Boolean): TLSContext

    object EMPTY : TLSConnectionBlocked {

        override val tlsConnection: TLSConnection = TLSConnection.EMPTY

        override fun getTLSContext(systemDefault: Boolean): TLSContext = runBlocking {
            tlsConnection.getTLSContext(systemDefault)
        }
    }
}
