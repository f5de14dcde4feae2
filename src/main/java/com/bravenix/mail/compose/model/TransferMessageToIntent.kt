/*
 * Converts a plain transfer message into Intent extras as an RxJava Function. The account email
 * and wrapped send data go into a new Bundle under BUNDLE_EXTRA_KEY.
 */
package com.bravenix.mail.compose.model

import android.content.Intent
import android.os.Bundle

import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformSendMessage

import io.reactivex.functions.Function

internal class TransferMessageToIntent<T, R>(
    private val transferMessage: Message.TransferMessage
) : Function<Intent, Intent> {

    override fun apply(it: Intent): Intent {
        val data = Bundle()
        data.putString(ACCOUNT_EMAIL, transferMessage.accountEmail)
        data.putParcelable(SEND_MESSAGE, TransformSendMessage(transferMessage.data))

        // The protection entry is optional. When it is null the key is left out, and
        // MessageProtectionProvider later substitutes ProtectedCertificateEntry.EMPTY.
        transferMessage.protectedCertificateEntry?.let { protectedCertificateEntry ->
            data.putSerializable(MESSAGE_PROTECTION, protectedCertificateEntry)
        }

        return it.putExtra(BUNDLE_EXTRA_KEY, data)
    }
}
