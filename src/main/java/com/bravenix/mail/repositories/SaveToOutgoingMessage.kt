/*
 * Saves a FullMessage through the repository reached via parent.parent, then passes the same
 * message on, so it can act as a pass-through step in a larger chain.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.message.FullMessage

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function

import java.util.concurrent.Callable

internal class SaveToOutgoingMessage(private val parent: SaveToOutgoingFolder)
    : Function<FullMessage, Single<FullMessage>> {
    @Throws(Exception::class)
    override fun apply(fullMessage: FullMessage): Single<FullMessage> {
        // The save runs only on subscription. The message is emitted only after save returns, and
        // an exception from save becomes an error signal.
        return Completable.fromAction(Action { parent.parent.repository.messageRepository.save(fullMessage) })
                .toSingle(Callable { fullMessage })
    }
}
