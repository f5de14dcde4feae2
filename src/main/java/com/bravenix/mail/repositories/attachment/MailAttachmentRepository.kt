package com.bravenix.mail.repositories.attachment

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.structure.LoadedStructure
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.mail.protocol.controller.IMailBoxController
import com.bravenix.mail.repositories.MailOutgoingRepository
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.io.Data
import com.bravenix.remote.repositories.AttachmentRepository
import com.bravenix.remote.models.io.StreamData
import com.bravenix.remote.models.mail.DataInfo
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Attachments of stored messages: their records from the database and their content, fetched
 * from the server or read from the local files.
 */
class MailAttachmentRepository(
    private val accountRepository: IDBAccountRepository,
    val dbAttachmentRepository: DBAttachmentRepository,
    val messageRepository: IDBMessageRepository,
    val folderRepository: IDBFolderRepository,
    private val attachmentInteractor: AttachmentInteractor,
    private val attachmentsStorageInteractor: AttachmentsStorageInteractor,
    val imapController: IMailBoxController
) : AttachmentRepository {

    override fun upload(uri: String): Data {
        val metaData = attachmentsStorageInteractor.metaData(listOf(uri)).blockingGet().firstOrNull()
        return StreamData(
            metaData?.displayName ?: uri.substringAfterLast('/'),
            metaData?.size?.toLongOrNull() ?: 0L,
            attachmentsStorageInteractor.upload(uri).blockingGet(),
            metaData?.mime ?: "application/octet-stream"
        )
    }

    /**
     * The requested sections (and the inline parts) of the message: fetched from the server, and
     * the parts the server did not return read from their local files. Empty when the account,
     * folder or message is not stored.
     */
    override fun uploadAttachmentsForMessageWithDisposition(
        from: String,
        messageReference: MessageReference,
        includeAttachmentsSections: List<String>
    ): List<DataInfo> = accountRepository.getAccountByEmailMaybe(from)
        .flatMap { account ->
            folderRepository.getFolderByName(account.id, messageReference.folderName).flatMap { folder ->
                messageRepository.getMessage(folder.id, messageReference.messageUid)
            }.flatMap { message ->
                val resultData = AttachmentResultData(this, includeAttachmentsSections, account)
                StructureRecordsForMessage(resultData).apply(message)
                    .map(TargetSectionsFilter(resultData))
                    .flatMapSingleElement { records -> AttachmentMessageScope(resultData, message).load(records) }
            }
        }
        .blockingGet() ?: emptyList()

    override fun remoteAttachmentsRecordsForMessageRef(
        from: String,
        messageReference: MessageReference,
        includeAttachmentsSections: List<String>
    ): List<Attachment> = accountRepository.getAccountByEmailMaybe(from)
        .flatMap(AccountFolderLookup(this, messageReference, includeAttachmentsSections))
        .blockingGet() ?: emptyList()

    /**
     * A stored part of a message as an attachment record.
     */
    class AttachmentStructure(val structure: StructureRecord) :
        Attachment by MailOutgoingRepository.StructureRecordAttachment(structure)
}

/**
 * What an attachment load asks for: the sections wanted and the account of the message.
 */
class AttachmentResultData(
    val repository: MailAttachmentRepository,
    val targetSections: List<String>,
    val account: Account
)

/**
 * Loads the content of the chosen records of one message.
 */
class AttachmentMessageScope(val parent: AttachmentResultData, val message: FullMessage) {
    fun load(records: List<StructureRecord>): Single<List<DataInfo>> =
        parent.repository.imapController
            .getMessageAttachments(records, message.folderId.toInt(), message.uid)
            .flatMap { loaded ->
                val scope = AttachmentRecordsScope(this, loaded)
                Observable.fromIterable(records)
                    .filter(LoadedSectionFilter(loaded))
                    .concatMapMaybe { AttachmentDataScope(scope, it).load() }
                    .toList()
                    .map { local -> ConcatDataInfoLists.apply(scope.serverData(), local) }
            }
}

/**
 * The parts the server returned for a message.
 */
class AttachmentRecordsScope(val parent: AttachmentMessageScope, val loaded: List<LoadedStructure>) {
    fun serverData(): List<DataInfo> = loaded.mapNotNull { item ->
        val record = item.structure as? StructureRecord ?: return@mapNotNull null
        DataInfo(
            StreamData(record.name, item.bodyResponse.size(record), item.bodyResponse.streamContent(), record.mimeType),
            MailAttachmentRepository.AttachmentStructure(record)
        )
    }
}

/**
 * One part the server did not return, read from its local file when it has one.
 */
class AttachmentDataScope(val parent: AttachmentRecordsScope, val record: StructureRecord) {
    fun load(): Maybe<DataInfo> {
        val attachment = MailAttachmentRepository.AttachmentStructure(record)
        return Maybe.just(attachment.uri)
            .filter { it.isNotEmpty() }
            .flatMap(UploadFunction(this))
            .map { DataInfo(it, attachment) }
    }
}

internal object AttachmentStructureMapper :
    Function<StructureRecord, MailAttachmentRepository.AttachmentStructure> {
    override fun apply(record: StructureRecord) = MailAttachmentRepository.AttachmentStructure(record)
}

/**
 * Drops parts without a section id: they have no counterpart on the server.
 */
internal object NonNullFilter : Predicate<MailAttachmentRepository.AttachmentStructure> {
    override fun test(structure: MailAttachmentRepository.AttachmentStructure) = structure.sectionId.isNotEmpty()
}

/**
 * Inline parts always pass; other parts only when their section was asked for.
 */
internal class SectionFilter(private val lookup: AccountFolderLookup) :
    Predicate<MailAttachmentRepository.AttachmentStructure> {
    override fun test(structure: MailAttachmentRepository.AttachmentStructure) =
        structure.disposition == "inline" || lookup.targetSections.contains(structure.sectionId)
}

/**
 * Keeps an inline part that was not asked for only when the HTML can reference it by content id.
 */
internal class InlineFlatMapper(private val lookup: AccountFolderLookup) :
    Function<MailAttachmentRepository.AttachmentStructure, Maybe<MailAttachmentRepository.AttachmentStructure>> {
    override fun apply(structure: MailAttachmentRepository.AttachmentStructure): Maybe<MailAttachmentRepository.AttachmentStructure> =
        if (lookup.targetSections.contains(structure.sectionId) || structure.contentId.isNotEmpty()) {
            Maybe.just(structure)
        } else {
            Maybe.empty()
        }
}
