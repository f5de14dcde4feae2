/*
 * Resolves where a downloaded attachment sits in the cache by looking up its file name in the
 * given directory and wrapping the URI with the attachment data.
 */
package com.bravenix.mail.repositories

import com.bravenix.remote.models.mail.DataInfo

import io.reactivex.functions.Function
import io.reactivex.Maybe

import java.io.File

internal class CacheUriMapper(
    private val parent: DownloadAttachmentMapper,
    private val directory: File,
    private val directoryLabel: String
) : Function<DataInfo, Maybe<CachedAttachment>> {
    /**
     * The storage is reached through the parent mapper, and the URI lookup stays scoped to this
     * attachment's own directory.
     */
    override fun apply(dataInfo: DataInfo): Maybe<CachedAttachment> =
        parent.storage.storageInteractor.getCacheFileUri(
            dataInfo.data.name,
            directory
        ).map(CacheFileUriMapper(this, dataInfo))
}
