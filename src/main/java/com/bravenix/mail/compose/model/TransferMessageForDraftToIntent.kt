/*
 * Maps a draft transfer message onto an Intent as an RxJava Function. It stores the account email,
 * wrapped send data and parent info in a new Bundle under BUNDLE_EXTRA_KEY. It writes no
 * protection entry, so MessageProtectionProvider yields EMPTY for these intents.
 */
package com.bravenix.mail.compose.model

import android.content.Intent
import android.os.Bundle

import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformMessageReference
import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformParentInfo
import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformSendMessage

import io.reactivex.functions.Function

internal class TransferMessageForDraftToIntent<T, R>(
    private val transferMessage: Message.TransferMessageForDraft
) : Function<Intent, Intent> {

    override fun apply(it: Intent): Intent {
        // A new Bundle on each call replaces any earlier extra under the same key rather than
        // merging with it.
        val data = Bundle()
        data.putString(ACCOUNT_EMAIL, transferMessage.accountEmail)
        data.putParcelable(SEND_MESSAGE, TransformSendMessage(transferMessage.data))
        // Stores the attachments flag and the wrapped parent message reference together as one
        // parcelable.
        data.putParcelable(
                PARENT_INFO,
                TransformParentInfo(
                        transferMessage.parentInfo.includeAttachmentsSections,
                        TransformMessageReference(transferMessage.parentInfo.messageReference)
                )
        )
        return it.putExtra(BUNDLE_EXTRA_KEY, data)
    }
}
