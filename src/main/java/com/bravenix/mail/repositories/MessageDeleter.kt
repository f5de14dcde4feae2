/*
 * Deletes a found message through the message repository. It is the last step of RemoveOutgoing's
 * chain, after FolderMessageLookup has found the message by uid.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.message.FullMessage

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class MessageDeleter(private val parent: RemoveOutgoing)
    : Function<FullMessage, CompletableSource> {
    @Throws(Exception::class)
    override fun apply(message: FullMessage): Completable =
            parent.repository.messageRepository.delete(message)
}
