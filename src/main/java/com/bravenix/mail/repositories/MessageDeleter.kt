package com.bravenix.mail.repositories

import com.bravenix.mail.model.message.FullMessage

import f.b.b
import f.b.f_2
import f.b.l0.o

internal class MessageDeleter(private val parent: RemoveOutgoing)
    : o<FullMessage, f_2> {
    /**
     * Deletes the message that FolderMessageLookup found, through the same repository.
     */
    @Throws(Exception::class)
    override fun apply(message: FullMessage): b =
            parent.repository.messageRepository.delete(message)
}
