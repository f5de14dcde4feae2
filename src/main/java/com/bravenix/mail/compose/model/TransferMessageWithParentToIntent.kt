/*
 * Builds the Intent extras for a transfer message that has a parent. It combines the draft
 * transformer's fields with the optional protection entry that TransferMessageToIntent also
 * writes, all in one Bundle under BUNDLE_EXTRA_KEY. Each part is read back through its matching
 * provider.
 */
package com.bravenix.mail.compose.model

import android.content.Intent
import android.os.Bundle

import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformMessageReference
import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformParentInfo
import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformSendMessage

import io.reactivex.functions.Function

internal class TransferMessageWithParentToIntent<T, R>(
    private val transferMessage: Message.TransferMessageWithParent
) : Function<Intent, Intent> {

    override fun apply(it: Intent): Intent {
        val data = Bundle()
        data.putString(ACCOUNT_EMAIL, transferMessage.accountEmail)
        data.putParcelable(SEND_MESSAGE, TransformSendMessage(transferMessage.data))
        // The attachments flag and the parent reference travel together as one TransformParentInfo
        // under PARENT_INFO.
        data.putParcelable(
                PARENT_INFO,
                TransformParentInfo(
                        transferMessage.parentInfo.includeAttachmentsSections,
                        TransformMessageReference(transferMessage.parentInfo.messageReference)
                )
        )

        // Skipped when null, which leaves MessageProtectionProvider to fall back to EMPTY.
        transferMessage.protectedCertificateEntry?.let { protectedCertificateEntry ->
            data.putSerializable(MESSAGE_PROTECTION, protectedCertificateEntry)
        }

        // Replaces any earlier bundle under this key on the Intent and returns that same Intent.
        return it.putExtra(BUNDLE_EXTRA_KEY, data)
    }
}
