package com.bravenix.mail.repositories

import com.bravenix.remote.models.mail.DataInfo

import f.b.l0.o
import f.b.n as Maybe

import java.io.File

internal class CacheUriMapper(
    private val parent: DownloadAttachmentMapper,
    private val directory: File,
    private val directoryLabel: String
) : o<DataInfo, Maybe<CachedAttachment>> {
    /**
     * Looks up the cached file by its data name in the directory the download wrote to.
     */
    override fun apply(dataInfo: DataInfo): Maybe<CachedAttachment> =
        parent.storage.storageInteractor.getCacheFileUri(
            dataInfo.data.name,
            directory
        ).e(CacheFileUriMapper(this, dataInfo))
}
