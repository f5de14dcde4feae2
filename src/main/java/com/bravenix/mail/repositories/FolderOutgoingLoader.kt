/*
 * Turns one folder into a list of send-ready items. The folder's message list is flattened into
 * single messages, each message's attachment and inline records are fetched and wrapped, and the
 * results are collected into one list.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.folder.Folder

import io.reactivex.Single
import io.reactivex.functions.Function

internal class FolderOutgoingLoader(private val loader: AccountOutgoingLoader)
    : Function<Folder, Single<List<OutgoingSendMessageItem>>> {

    @Throws(Exception::class)
    override fun apply(folder: Folder): Single<List<OutgoingSendMessageItem>> =
            loader.repository.messageRepository.getMessagesByFolderId(folder.id)
                    .flatMapObservable(MessageListFlattener)
                    .flatMapSingle {
                        loader.repository.attachmentRepository
                                .attachmentsAndInlinesForMessage(it.id)
                                .map(ToOutgoingSendMessage(it))
                    }
                    .toList()
}
