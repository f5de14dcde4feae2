/*
 * Prepares attachments for outgoing mail. New attachments are first uploaded from their uri, while
 * attachments of a parent message are fetched by section. Both paths end in copy, which maps each
 * item to a CachedAttachment, a delegate to the original that reports the new uri.
 * AttachmentFileListMapper checks a finished download list and fails it if any entry was
 * cancelled. Everything blocks the caller.
 */
package com.bravenix.mail.repositories

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.mail.DataInfo
import com.bravenix.remote.repositories.AttachmentRepository
import com.bravenix.remote.repositories.OutgoingAttachmentStorage
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Copies the attachments of outgoing messages into fileCache/messageUid/section and hands them
 * back pointing at the copies.
 */
class MailOutgoingAttachmentStorage(
    val storageInteractor: AttachmentsStorageInteractor,
    private val attachmentRepository: AttachmentRepository,
    val fileCache: FileCache
) : OutgoingAttachmentStorage {

    /**
     * Each attachment's uri is uploaded before copying, in list order.
     */
    override fun saveAttachmentsToOutgoing(messageRef: MessageReference, attachments: List<Attachment>): List<Attachment> =
        copy(messageRef, attachments.map { DataInfo(attachmentRepository.upload(it.uri), it) })

    /**
     * Only the sections listed in includeAttachmentsSections are taken from the parent message.
     */
    override fun copyAttachmentsToOutgoing(
        from: String,
        parentRef: MessageReference,
        includeAttachmentsSections: List<String>,
        messageRef: MessageReference
    ): List<Attachment> = copy(
        messageRef,
        attachmentRepository.uploadAttachmentsForMessageWithDisposition(from, parentRef, includeAttachmentsSections)
    )

    /**
     * concatMapMaybe handles one attachment at a time and keeps input order. An attachment whose
     * step completes empty is left out of the result. The first error is rethrown by blockingGet.
     */
    private fun copy(messageRef: MessageReference, dataInfos: List<DataInfo>): List<Attachment> =
        Observable.fromIterable(dataInfos)
            .concatMapMaybe(DownloadAttachmentMapper(this, messageRef))
            .toList()
            .blockingGet()
}

/**
 * An attachment whose content now lies at [uri].
 */
class CachedAttachment(attachment: Attachment, override val uri: String) : Attachment by attachment

/**
 * Passes the attachment on once its download has run to the end; a cancelled download fails.
 */
internal class AttachmentFileListMapper(private val dataInfo: DataInfo) : Function<List<DownloadProgress>, DataInfo> {
    /**
     * An empty progress list contains no CANCEL and so passes.
     */
    override fun apply(progress: List<DownloadProgress>): DataInfo {
        // A single cancelled entry fails the whole attachment, which fails the copy in progress.
        if (progress.any { it.status == DownloadStatus.CANCEL }) {
            throw IllegalStateException("Download of ${dataInfo.data.name} was cancelled")
        }
        return dataInfo
    }
}

internal class CacheFileUriMapper(private val parent: CacheUriMapper, private val dataInfo: DataInfo) :
    Function<String, CachedAttachment> {
    /**
     * Only uri changes; every other property still comes from the original attachment.
     */
    override fun apply(uri: String) = CachedAttachment(dataInfo.attachment, uri)
}
