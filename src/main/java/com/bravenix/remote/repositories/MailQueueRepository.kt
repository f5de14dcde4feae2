/*
 * Builds the outgoing command queues from the account list, one MailCommandQueue per address. Each
 * queue gets its address's pending outgoing items and the shared send interactor.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.runner.CommandQueue
import com.bravenix.remote.runner.MailCommandQueue
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor

class MailQueueRepository(
  private val accountRepository: AccountRepository,
  private val outgoingRepository: OutgoingRepository,
  private val sendOutgoingMessagesInteractor: SendOutgoingMessagesInteractor
) : QueuesRepository {
  override fun queues(): List<CommandQueue> {
    return accountRepository.getEmails().map { address ->
      MailCommandQueue(
        OUTGOING_QUEUE_NAME + "($address)",
        address,
        outgoingRepository.getOutgoingFor(address),
        sendOutgoingMessagesInteractor
      )
    }
  }
}

const val OUTGOING_QUEUE_NAME = "OUTGOING"
