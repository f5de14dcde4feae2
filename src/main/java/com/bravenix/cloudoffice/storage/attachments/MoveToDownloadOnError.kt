/*
 * Error handler for a move to Downloads. It logs the failure with the file name and replaces it
 * with a single CANCEL event, with progress 0 and the configured size, so the stream completes
 * normally instead of failing.
 */
package com.bravenix.cloudoffice.storage.attachments

import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import io.reactivex.Observable
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * A failed move ends the download as cancelled; the file stays in the cache.
 */
class MoveToDownloadOnError(internal val outer: AttachmentMetaDataMapper) : Function<Throwable, Observable<DownloadProgress>> {
    override fun apply(error: Throwable): Observable<DownloadProgress> {
        Timber.e(error, "moving %s to Downloads failed", outer.config.displayName)
        return Observable.just(
            DownloadProgress(DownloadStatus.CANCEL, outer.config.displayName, 0, outer.config.size, outer.attachmentId)
        )
    }
}
