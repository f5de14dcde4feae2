/*
 * Contract for storing an outgoing message on behalf of a sender.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.models.SendMessage

interface SaveOutgoingMessageInteractor {
    fun saveMessage(from: String, sendMessage: SendMessage)
}
