package com.bravenix.remote.usecases

import com.bravenix.remote.repositories.OutgoingRepository

/**
 * Sends one message waiting in the Outgoing folder of the account.
 */
interface SendOutgoingMessagesInteractor {
    suspend fun sendOutgoing(email: String, sendMessage: OutgoingRepository.OutgoingSendMessage)
}
