/*
 * Reads the serializable event response from a Bundle under EVENT_RESPONSE, giving null when the
 * key is absent.
 */
package com.bravenix.mail.compose.model

import android.os.Bundle

import java.io.Serializable

internal const val EVENT_RESPONSE = "event_response"

internal class EventResponseProvider(
    private val bundle: Bundle
) : () -> Serializable? {

    override fun invoke(): Serializable? = bundle.getSerializable(EVENT_RESPONSE)
}
