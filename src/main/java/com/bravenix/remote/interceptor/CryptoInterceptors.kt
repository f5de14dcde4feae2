/*
 * Turns a message security flag into the MessageInterceptor that processes the message, built from
 * the injected Signature and Crpytography. The combined flag wraps one signing and one encrypting
 * interceptor in a SignEncryptInterceptor, and every non-empty result is a new instance built on
 * each call.
 */
package com.bravenix.remote.interceptor

import com.bravenix.remote.EncryptMessageInterceptor
import com.bravenix.remote.MessageInterceptor
import com.bravenix.remote.SignEncryptInterceptor
import com.bravenix.remote.Signature
import com.bravenix.remote.SignatureMessageInterceptor
import com.bravenix.remote.crypto.Crpytography
import com.bravenix.remote.crypto.models.SecurityType.Companion.ENCRYPT
import com.bravenix.remote.crypto.models.SecurityType.Companion.NONE
import com.bravenix.remote.crypto.models.SecurityType.Companion.SIGN
import com.bravenix.remote.crypto.models.SecurityType.Companion.SIGN_AND_ENCRYPT

/**
 * Represents different variants of interceptors defined by [Interceptors] interface based on passed message security flag.
 */
class CryptoInterceptors(
    private val signature: Signature,
    private val crpytography: Crpytography
) : Interceptors {
    /**
     * Flags are matched exactly, not bit by bit: 3 gives both steps, while an unlisted value such
     * as 5 falls to the empty interceptor.
     */
    override fun interceptor(securityType: Int): MessageInterceptor = when (securityType) {
        NONE -> MessageInterceptor.EMPTY
        SIGN -> SignatureMessageInterceptor(signature)
        ENCRYPT -> EncryptMessageInterceptor(crpytography)
        SIGN_AND_ENCRYPT -> SignEncryptInterceptor(
            SignatureMessageInterceptor(signature),
            EncryptMessageInterceptor(crpytography)
        )
        else -> MessageInterceptor.EMPTY
    }
}
