/*
 * Maps an opened attachment content stream to download progress. The moveToDownload flag chooses
 * between a download to the destination and a cache-only copy. For the cache-only path, a final
 * COMPLETE event built by CompletionProgressCallable follows the caching stream.
 */
package com.bravenix.cloudoffice.storage.attachments

import com.bravenix.cloudoffice.storage.model.DownloadConfig
import com.bravenix.cloudoffice.storage.model.DownloadProgress

import io.reactivex.functions.Function
import io.reactivex.Observable

import java.io.File
import java.io.InputStream

class ContentStreamMapper(
    internal val interactor: MailAttachmentsStorageInteractor,
    internal val moveToDownload: Boolean,
    internal val config: DownloadConfig,
    internal val destination: File,
    internal val attachmentId: Int
) : Function<InputStream, Observable<DownloadProgress>> {

    /**
     * concatWith subscribes to the callable only after downloadToCache completes. If caching
     * errors, the COMPLETE event is never emitted.
     */
    override fun apply(contentStream: InputStream): Observable<DownloadProgress> {
        return if (moveToDownload) {
            // The interactor's download stream is returned unchanged, with no extra completion
            // event.
            interactor.download(contentStream, config, destination, attachmentId)
        } else {
            // Cache-only downloads emit a final COMPLETE progress once caching finishes
            interactor.downloadToCache(contentStream, config, destination)
                .concatWith(Observable.fromCallable(CompletionProgressCallable(this)))
        }
    }
}
