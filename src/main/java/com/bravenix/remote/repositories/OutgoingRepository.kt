/*
 * Each queued message is keyed by account email and uid. saveToOutgoing stores a message under a
 * uid, getOutgoingFor lists what is waiting, and removeOutgoing drops one message by that uid.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.models.OutgoingMessageParent
import com.bravenix.remote.models.SendMessage

/**
 * The Outgoing folder (outbox) of each account.
 */
interface OutgoingRepository {
    fun saveToOutgoing(from: String, sendMessage: SendMessage, uid: Long)

    fun saveOutgoingParent(outgoingMessageParent: OutgoingMessageParent)

    fun getOutgoingFor(email: String): List<OutgoingSendMessage>

    fun removeOutgoing(email: String, uid: Long)

    interface OutgoingSendMessage : SendMessage {
        val uid: Long
    }
}
