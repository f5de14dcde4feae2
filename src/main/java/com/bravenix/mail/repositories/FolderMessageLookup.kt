/*
 * Finds the message with the parent RemoveOutgoing's uid in the given folder. Both the repository
 * and the uid are read from that parent instance.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.model.message.FullMessage

import io.reactivex.functions.Function
import io.reactivex.Maybe

internal class FolderMessageLookup(private val parent: RemoveOutgoing)
    : Function<Folder, Maybe<FullMessage>> {
    @Throws(Exception::class)
    override fun apply(folder: Folder): Maybe<FullMessage> =
            parent.repository.messageRepository.getMessage(folder.id, parent.uid)
}
