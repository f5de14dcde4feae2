/*
 * Adapts one outgoing message to the Command interface. Its id is the message's uid, and execute
 * passes the account email and message to SendOutgoingMessagesInteractor.sendOutgoing.
 */
package com.bravenix.remote.models

import com.bravenix.remote.repositories.OutgoingRepository
import com.bravenix.remote.runner.Command
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor

class OutgoingCommand(private val email: String,
                      private val sendMessage: OutgoingRepository.OutgoingSendMessage,
                      private val sendOutgoingMessagesInteractor: SendOutgoingMessagesInteractor):
    Command
{
    override val id = sendMessage.uid

    override suspend fun execute() {
        sendOutgoingMessagesInteractor.sendOutgoing(email, sendMessage)
    }

    override fun toString() = "Command[$id,$email]"
}
