package com.bravenix.cloudoffice.storage.attachments

import com.bravenix.cloudoffice.storage.model.DownloadConfig
import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import com.bravenix.cloudoffice.storage.model.FileMetaData

import f.b.l0.o
import f.b.u

class AttachmentMetaDataMapper(
    internal val interactor: MailAttachmentsStorageInteractor,
    internal val config: DownloadConfig,
    internal val attachmentId: Int,
    internal val moveToDownload: Boolean
) : o<FileMetaData, u<DownloadProgress>> {

    override fun apply(metaData: FileMetaData): u<DownloadProgress> {
        // Both size fields take the file size, so this progress reads as finished. It is returned
        // only when no move is requested.
        val progress = DownloadProgress(
            DownloadStatus.COMPLETE,
            config.displayName,
            metaData.size.toInt(),
            metaData.size.toInt(),
            attachmentId
        )
        // With moveToDownload set, the result comes from moving the file instead. Both wrappers
        // get this mapper to reach config and attachmentId.
        return if (moveToDownload) {
            interactor.storageRepository.moveToDownload(metaData)
                .a(MoveToDownloadOnNext(this))
                .d(MoveToDownloadOnError(this))
        } else {
            u.just(progress)
        }
    }
}
