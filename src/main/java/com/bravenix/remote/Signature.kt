/*
 * Contract for signing a data stream for a sender address under given protection settings.
 */
package com.bravenix.remote

import com.bravenix.remote.models.MessageProtection
import java.io.InputStream

interface Signature {

    suspend fun sign(
        email: String,
        messageProtection: MessageProtection,
        data: InputStream
    ): SignatureResult

}
