package com.bravenix.cloudoffice.storage.attachments

import f.b.l0.o
import f.b.n

import java.io.File
import java.io.InputStream

class InlineCacheDirUploadMapper(
    internal val interactor: MailAttachmentsStorageInteractor,
    internal val contentId: String
) : o<File, n<InputStream>> {

    /**
     * Same flow as CacheDirUploadMapper, but the cache entry is keyed by contentId.
     */
    override fun apply(cacheDir: File): n<InputStream> {
        return interactor.ifCacheDirExistReturnFile(cacheDir, contentId)
            .a(InlineCacheFileUploadMapper(this, cacheDir))
    }
}
