/*
 * Provides the inline parts of a mail message, reading them from the local database when they are
 * stored there and otherwise loading the message structure over IMAP, caching each inline part on
 * disk and returning records that carry the cached file's URI. getInlinesByMessageId tries
 * provideLocalInlines first and runs fetchInlines only when that completes empty.
 * fetchAndCacheStructures looks up each inline part in a per-message cache directory. On a miss,
 * cacheIfNeed downloads the part and then repeats the lookup. Fetched parts come back as
 * UriStructureRecord wrappers with placeholder ids.
 */
package com.bravenix.mail.viewer.domain.interactor

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.cloudoffice.storage.model.DownloadConfig
import com.bravenix.mail.model.structure.LoadedStructure
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.mail.protocol.controller.IMailBoxController
import com.bravenix.mail.protocol.imap.IImapGateway
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import io.reactivex.Single
import io.reactivex.Maybe
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

class AttachmentInteractorImpl(
    private val dbAttachmentRepository: DBAttachmentRepository,
    private val dbAccountRepository: IDBAccountRepository,
    private val dbFolderRepository: IDBFolderRepository,
    private val dbMessageRepository: IDBMessageRepository,
    private val imapGateway: IImapGateway,
    private val imapController: IMailBoxController,
    private val storageInteractor: AttachmentsStorageInteractor,
    private val cache: FileCache
) : AttachmentInteractor {

    override fun getAttachmentByIdAsStructure(attachmentId: Long): Maybe<StructureRecord> =
        dbAttachmentRepository.attachmentAsStructure(attachmentId)

    // Loads the message structure from the server and caches its inline parts
    private fun fetchInlines(accountId: Long, folderId: Long, messageUid: Long): Single<List<StructureRecord>> =
        dbAccountRepository
            .getAccountByIdMaybe(accountId)
            .flatMapSingle { account ->
                val folder = dbFolderRepository.getFolderById(folderId).blockingGet()
                // The structures for this uid are then resolved to loaded parts and cached by
                // fetchAndCacheStructures, so the Single emits only the inline records.
                imapGateway.getMessageStructures(account, folder, messageUid)
                    .flatMap { structures ->
                        fetchAndCacheStructures(folderId, messageUid, structures)
                    }
            }

    /**
     * fetchInlines is assembled on every call, but it is subscribed only when the local lookup
     * completes without a value.
     */
    override fun getInlinesByMessageId(
        accountId: Long,
        folderId: Long,
        messageUid: Long
    ): Single<List<StructureRecord>> =
        provideLocalInlines(folderId, messageUid)
            .switchIfEmpty(fetchInlines(accountId, folderId, messageUid))

    /**
     * Completes empty when the message is not stored locally or has no inline records; the filter
     * turns an empty list into an empty Maybe so that the remote path is taken.
     */
    private fun provideLocalInlines(folderId: Long, messageUid: Long): Maybe<List<StructureRecord>> =
        dbMessageRepository
            .getMessage(folderId, messageUid)
            .flatMap { message ->
                dbAttachmentRepository.inlines(message.id)
                    .filter { inlines -> inlines.isNotEmpty() }
            }

    private fun provideUriForInternalCacheAttach(
        folderId: Long,
        messageUid: Long,
        contentId: String
    ): Maybe<String> {
        return storageInteractor.getInlineUriWithDirectory(generateFolderName(folderId, messageUid), contentId, cache)
    }

    /**
     * For example, folder 12 and uid 345 give "12_345". Lookup, download config and cache
     * directory all use this name, so they must stay in agreement.
     */
    private fun generateFolderName(folderId: Long, uid: Long) = "${folderId}_$uid"

    internal fun fetchAndCacheStructures(
        folderId: Long,
        messageUid: Long,
        structures: List<Structure>
    ): Single<List<StructureRecord>> {
        // Only parts whose disposition equals "inline" exactly and that have a non-empty content
        // id are kept. Because flatMapSingle merges the results, the list order can differ from
        // the order of the structures.
        return imapController.getMessageAttachments(structures.toList(), folderId.toInt(), messageUid)
            .flattenAsObservable { it }
            .filter { it.structure.disposition == INLINE_DISPOSITION }
            .filter { !it.structure.contentId.isNullOrEmpty() }
            .flatMapSingle { loadedStructure ->
                provideUriForInternalCacheAttach(
                    folderId,
                    messageUid,
                    loadedStructure.structure.contentId
                )
                    .map { UriStructureRecord(loadedStructure.structure, it) }
                    .cast(StructureRecord::class.java)
                    .switchIfEmpty(cacheIfNeed(folderId, messageUid, loadedStructure))
            }.toList()
    }

    private fun cacheIfNeed(
        folderId: Long,
        messageUid: Long,
        loadedData: LoadedStructure
    ): Single<StructureRecord> {
        val downloadConfig = DownloadConfig(
            generateFolderName(folderId, messageUid),
            loadedData.structure.contentId,
            loadedData.structure.mimeType,
            loadedData.structure.size.toInt()
        )
        // The download's emissions are ignored and only its completion matters. The URI lookup is
        // deferred so that it runs after the file is written. If it still finds nothing, the
        // Single fails with AttachmentDownlodingException.
        return Single.just(downloadConfig)
            .flatMapObservable {
                storageInteractor.downloadToCache(
                    loadedData.bodyResponse.encodedContent(loadedData.structure),
                    it,
                    File(cache.cacheFile(),
                        generateFolderName(folderId, messageUid)
                    ).apply {
                        // Creates the per-message directory on first use; on later calls it
                        // already exists and mkdir returns false without failing.
                        mkdir()
                    }
                )
            }
            .ignoreElements()
            .andThen(Maybe.defer(Callable {
                provideUriForInternalCacheAttach(
                    folderId,
                    messageUid,
                    loadedData.structure.contentId
                )
            }))
            .switchIfEmpty(Maybe.error(AttachmentDownlodingException()))
            .map { UriStructureRecord(loadedData.structure, it) }
            .cast(StructureRecord::class.java)
            .toSingle()
    }

    /**
     * Delegates all Structure members to the wrapped structure. The messageId and id default to -1
     * because these records do not come from database rows.
     */
    private class UriStructureRecord(
        structure: Structure,
        override val uri: String,
        override val messageId: Int = -1,
        override val id: Int = -1
    ) : StructureRecord, Structure by structure {
        override val originalMessageId: Int = messageId
    }

    /**
     * Signals that a part was downloaded but its cached URI could not be found afterwards.
     */
    class AttachmentDownlodingException(cause: Throwable? = null) :
        IOException("Error while loading or caching attachment", cause)

    companion object {
        /**
         * Compared case-sensitively with each part's disposition.
         */
        private const val INLINE_DISPOSITION = "inline"
    }
}
