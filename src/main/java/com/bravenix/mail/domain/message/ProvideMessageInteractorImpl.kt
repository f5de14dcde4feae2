package com.bravenix.mail.domain.message

import com.bravenix.mail.controller.Imap2ModelMapper
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.message.MessageContent
import com.bravenix.mail.protocol.imap.IImapGateway
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import io.reactivex.Maybe

/**
 * Reads the message from the database. When its body is not stored yet, the body-fetch service is
 * asked for it first and the message is read again once the fetch is reported. A message the
 * database does not hold (a server search hit) is read from the server and mapped as the search
 * maps it, with its body. A message on neither, or whose account or folder is gone, gives an
 * empty result.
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
            .flatMap { account ->
                folderRepository.getFolderById(folderId).flatMap { folder ->
                    messageRepository.getMessage(folderId, uid)
                        .flatMap { message ->
                            if (message.isBodyDownloaded) Maybe.just(message)
                            else messageFetcher.fetch(folderId, uid)
                                .flatMapMaybe { messageRepository.getMessage(folderId, uid) }
                        }
                        .switchIfEmpty(serverMessage(account, folder, uid))
                }
            }

    // The controller maps a uid the folder does not hold to null, which the stream refuses.
    private fun serverMessage(account: Account, folder: Folder, uid: Long): Maybe<FullMessage> =
        imapGateway.getMessage(account, folder, uid).toMaybe()
            .onErrorComplete { it is NullPointerException }
            .flatMap { core ->
                Maybe.fromCallable {
                    Imap2ModelMapper.msgMap(core, core.folder, folder, 0)?.apply {
                        from = Imap2ModelMapper.mapImapToDBContacts(core.from)
                        to = Imap2ModelMapper.mapImapToDBContacts(core.recipientsTo)
                        cc = Imap2ModelMapper.mapImapToDBContacts(core.recipientsCc)
                        bcc = Imap2ModelMapper.mapImapToDBContacts(core.recipientsBcc)
                        messageContent = core.textBody ?: MessageContent()
                        isBodyDownloaded = true
                    }
                }
            }
}
