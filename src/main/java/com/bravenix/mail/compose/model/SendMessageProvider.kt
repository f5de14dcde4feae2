/*
 * Reads the parcelable send-message payload from the extras Bundle, where the transfer
 * transformers store it under SEND_MESSAGE. It returns null when absent.
 */
package com.bravenix.mail.compose.model

import android.os.Bundle

import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformSendMessage

internal const val SEND_MESSAGE = "send_message"

internal class SendMessageProvider(
    private val bundle: Bundle
) : () -> TransformSendMessage? {

    override fun invoke(): TransformSendMessage? = bundle.getParcelable(SEND_MESSAGE)
}
