/*
 * Turns a successful move to Downloads into a single COMPLETE event whose progress equals
 * config.size, with name and attachment id taken from outer.
 */
package com.bravenix.cloudoffice.storage.attachments

import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Once the file stands in Downloads, the download is complete.
 */
class MoveToDownloadOnNext(internal val outer: AttachmentMetaDataMapper) : Function<String, Observable<DownloadProgress>> {
    override fun apply(downloadUri: String): Observable<DownloadProgress> = Observable.just(
        DownloadProgress(DownloadStatus.COMPLETE, outer.config.displayName, outer.config.size, outer.config.size, outer.attachmentId)
    )
}
