/*
 * Packs a reply-to-event message into an Intent as an RxJava Function. The account email, event
 * response type and wrapped message reference go into a new Bundle under BUNDLE_EXTRA_KEY.
 */
package com.bravenix.mail.compose.model

import android.content.Intent
import android.os.Bundle

import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformMessageReference

import io.reactivex.functions.Function

internal class ReplyMessageToIntent<T, R>(
    private val replyMessage: Message.TransferReplyEventMessage
) : Function<Intent, Intent> {

    override fun apply(it: Intent): Intent {
        val data = Bundle()

        data.putString(ACCOUNT_EMAIL, replyMessage.accountEmail)
        data.putSerializable(EVENT_RESPONSE, replyMessage.eventResponseType)
        data.putParcelable(MESSAGE_REFERENCE, TransformMessageReference(replyMessage.reference))

        // Intent.putExtra returns the same Intent, so the input is changed as well as returned.
        return it.putExtra(BUNDLE_EXTRA_KEY, data)
    }
}
