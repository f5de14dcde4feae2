/*
 * Resolves an attachment id to a stream of its encoded content. It reads the stored structure
 * record, finds its message, folder and account in the local database, then downloads the message
 * over IMAP and runs the fetch interactor on that part. Each lookup returns a Maybe and is chained
 * with flatMapSingle, so in RxJava 2 a missing record, message, folder or account ends the Single
 * with an error instead of completing empty.
 */
package com.bravenix.mail.domain.message.interactor

import com.bravenix.cloudoffice.storage.domain.AttachmentContent
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.mail.protocol.imap.IImapGateway
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import io.reactivex.Single
import java.io.InputStream

class MailAttachmentContent(
    private val dbAttachmentRepository: DBAttachmentRepository,
    private val fetchInteractor: FetchInteractor,
    private val dbMessageRepository: IDBMessageRepository,
    private val dbAccountRepository: IDBAccountRepository,
    private val dbFolderRepository: IDBFolderRepository,
    private val imapGateway: IImapGateway
) : AttachmentContent {

    /**
     * The message is taken from originalMessageId when it is positive and from messageId
     * otherwise: a record with originalMessageId 0 and messageId 42 loads message 42, while
     * originalMessageId 17 loads message 17.
     */
    private fun fetchAttachment(record: StructureRecord): Single<InputStream> = dbMessageRepository
        .getMessageById((if (record.originalMessageId > 0) record.originalMessageId else record.messageId).toLong())
        .flatMapSingle { message ->
            dbFolderRepository.getFolderById(message.folderId)
                .flatMapSingle { folder ->
                    dbAccountRepository
                        .getAccountByIdMaybe(folder.accountId)
                        .flatMapSingle { account ->
                            fetchFromRemote(record, account, folder, message)
                        }
                }
        }

    /**
     * The message is fetched again from the server by its uid, and the folder returned with it,
     * not the local one, is passed to the fetch interactor.
     */
    private fun fetchFromRemote(attachment: StructureRecord, account: Account, folder: Folder, message: FullMessage): Single<InputStream> = imapGateway
        .getMessage(account, folder, message.uid)
        .flatMapMaybe { fetchInteractor.fetch(attachment, it.folder, it) }
        .flatMapSingle {
            // fromCallable runs the encoding only on subscription and turns any exception it
            // throws into an error of the Single.
            Single.fromCallable {
                it.encodedContent(attachment)
            }
        }

    /**
     * Entry point of the chain: the attachment id is widened to Long for the structure lookup.
     */
    override fun content(attachmentId: Int): Single<InputStream> = dbAttachmentRepository
        .attachmentAsStructure(attachmentId.toLong())
        .flatMapSingle(::fetchAttachment)
}
