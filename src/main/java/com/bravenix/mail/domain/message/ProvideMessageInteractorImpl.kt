package com.bravenix.mail.domain.message

import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.protocol.imap.IImapGateway
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import io.reactivex.Maybe

/**
 * Reads the message from the database. When its body is not stored yet, the body-fetch service is
 * asked for it first and the message is read again once the fetch is reported. A message the
 * database does not hold, or whose account or folder is gone, gives an empty result.
 */
class ProvideMessageInteractorImpl(
    private val accountRepository: IDBAccountRepository,
    private val folderRepository: IDBFolderRepository,
    private val messageRepository: IDBMessageRepository,
    private val messageFetcher: MessageFetcher,
    private val imapGateway: IImapGateway
) : ProvideMessageIntearctor {

    override fun getMessage(accountId: Long, folderId: Long, uid: Long): Maybe<FullMessage> =
        accountRepository.getAccountByIdMaybe(accountId)
            .flatMap { folderRepository.getFolderById(folderId) }
            .flatMap { messageRepository.getMessage(folderId, uid) }
            .flatMap { message ->
                if (message.isBodyDownloaded) Maybe.just(message)
                else messageFetcher.fetch(folderId, uid)
                    .flatMapMaybe { messageRepository.getMessage(folderId, uid) }
            }
}
