/*
 * Supplies the message protection entry from a Bundle. When no value is stored under
 * MESSAGE_PROTECTION, it returns ProtectedCertificateEntry.EMPTY instead of null.
 */
package com.bravenix.mail.compose.model

import android.os.Bundle

import com.bravenix.crypto.model.ProtectedCertificateEntry

import java.io.Serializable

internal const val MESSAGE_PROTECTION = "message_protection"

internal class MessageProtectionProvider(
    private val bundle: Bundle
) : () -> Serializable? {

    override fun invoke(): Serializable? =
        if (bundle.getSerializable(MESSAGE_PROTECTION) == null) {
            ProtectedCertificateEntry.EMPTY
        } else {
            bundle.getSerializable(MESSAGE_PROTECTION)
        }
}
