package com.bravenix.remote.repositories

import com.bravenix.remote.models.mail.Message

interface MessageGateway {
    /**
     * Stores a sent message in the account's Sent folder.
     */
    fun moveToSent(email: String, message: Message)
}
