package com.bravenix.mail.repositories

import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.model.message.FullMessage

import f.b.l0.o
import f.b.n

internal class FolderMessageLookup(private val parent: RemoveOutgoing)
    : o<Folder, n<FullMessage>> {
    /**
     * Searches only the given folder, using the uid of the owning RemoveOutgoing.
     */
    @Throws(Exception::class)
    override fun apply(folder: Folder): n<FullMessage> =
            parent.repository.messageRepository.getMessage(folder.id, parent.uid)
}
