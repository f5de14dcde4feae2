package com.bravenix.mail.domain.message

import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.mail.protocol.imap.IImapGateway
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import io.reactivex.Single

/**
 * The attachment parts of a stored message, as the sync saved its structure. A message the
 * database does not hold gives an empty list.
 */
class MailProvideAttachmentsInteractor(
    private val messageRepository: IDBMessageRepository,
    private val folderRepository: IDBFolderRepository,
    private val accountRepository: IDBAccountRepository,
    private val attachmentRepository: DBAttachmentRepository,
    private val imapGateway: IImapGateway
) : ProvideAttachmentsInteractor {

    override fun attachments(accountId: Long, folderId: Long, uid: Long): Single<List<StructureRecord>> =
        messageRepository.getMessage(folderId, uid)
            .flatMapSingleElement { attachmentRepository.attachmentsForMessage(it.id) }
            .toSingle(emptyList())
}
