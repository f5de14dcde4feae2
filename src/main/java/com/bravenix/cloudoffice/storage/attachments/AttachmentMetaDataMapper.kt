/*
 * Turns the metadata of a stored attachment into a download-progress stream. It either emits one
 * COMPLETE event sized from the metadata, or hands off to the repository's moveToDownload.
 */
package com.bravenix.cloudoffice.storage.attachments

import com.bravenix.cloudoffice.storage.model.DownloadConfig
import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import com.bravenix.cloudoffice.storage.model.FileMetaData

import io.reactivex.functions.Function
import io.reactivex.Observable

class AttachmentMetaDataMapper(
    internal val interactor: MailAttachmentsStorageInteractor,
    internal val config: DownloadConfig,
    internal val attachmentId: Int,
    internal val moveToDownload: Boolean
) : Function<FileMetaData, Observable<DownloadProgress>> {

    override fun apply(metaData: FileMetaData): Observable<DownloadProgress> {
        // For a 2048-byte file this reports COMPLETE with 2048 of 2048 bytes. The Long size is
        // narrowed with toInt.
        val progress = DownloadProgress(
            DownloadStatus.COMPLETE,
            config.displayName,
            metaData.size.toInt(),
            metaData.size.toInt(),
            attachmentId
        )
        // Only the else branch uses progress. The move path passes this mapper to its success and
        // error handlers, which read its fields.
        return if (moveToDownload) {
            interactor.storageRepository.moveToDownload(metaData)
                .flatMapObservable(MoveToDownloadOnNext(this))
                .onErrorResumeNext(MoveToDownloadOnError(this))
        } else {
            Observable.just(progress)
        }
    }
}
