/*
 * Turns one sender's list of outgoing messages into a command queue. Each message becomes one
 * OutgoingCommand, and all of them share the sender and the send interactor.
 */
package com.bravenix.remote.runner

import com.bravenix.remote.models.OutgoingCommand
import com.bravenix.remote.repositories.OutgoingRepository
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor

class MailCommandQueue (
    override val name: String,
    private val from: String,
    private val sendMessages: List<OutgoingRepository.OutgoingSendMessage>,
    private val sendOutgoingMessagesInteractor: SendOutgoingMessagesInteractor
): CommandQueue {
    /**
     * Maps on every call, so each iteration builds fresh commands, and an empty list gives an
     * empty iterator.
     */
    override operator fun iterator(): Iterator<Command> =
        sendMessages.map { OutgoingCommand(from, it, sendOutgoingMessagesInteractor) }.iterator()
}
