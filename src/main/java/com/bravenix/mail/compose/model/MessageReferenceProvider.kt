/*
 * Reads the parcelable message reference from the extras Bundle, where ReplyMessageToIntent stores
 * it under MESSAGE_REFERENCE. It returns null when the key is absent.
 */
package com.bravenix.mail.compose.model

import android.os.Bundle

import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformMessageReference

internal const val MESSAGE_REFERENCE = "message_reference"

internal class MessageReferenceProvider(
    private val bundle: Bundle
) : () -> TransformMessageReference? {

    override fun invoke(): TransformMessageReference? =
        bundle.getParcelable(MESSAGE_REFERENCE)
}
