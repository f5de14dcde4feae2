/*
 * Builds the closing COMPLETE progress for a cache-only download. It reports the configured size
 * as both done and total, tagged with the outer attachment id.
 */
package com.bravenix.cloudoffice.storage.attachments

import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadStatus

import java.util.concurrent.Callable

class CompletionProgressCallable(internal val outer: ContentStreamMapper) : Callable<DownloadProgress> {
    override fun call(): DownloadProgress {
        return DownloadProgress(
            DownloadStatus.COMPLETE, outer.config.displayName, outer.config.size,
            outer.config.size,
            outer.attachmentId
        )
    }
}
