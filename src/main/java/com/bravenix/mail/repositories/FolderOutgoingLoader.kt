package com.bravenix.mail.repositories

import com.bravenix.mail.model.folder.Folder

import f.b.d0
import f.b.l0.o

internal class FolderOutgoingLoader(private val loader: AccountOutgoingLoader)
    : o<Folder, d0<List<OutgoingSendMessageItem>>> {

    @Throws(Exception::class)
    override fun apply(folder: Folder): d0<List<OutgoingSendMessageItem>> =
            loader.repository.messageRepository.getMessagesByFolderId(folder.id)
                    .d(MessageListFlattener)
                    .flatMapSingle {
                        // Attachments and inlines are loaded separately for each message and
                        // paired with that message, then collected into one list.
                        loader.repository.attachmentRepository
                                .attachmentsAndInlinesForMessage(it.id)
                                .f(ToOutgoingSendMessage(it))
                    }
                    .toList()
}
