package com.bravenix.cloudoffice.storage.attachments

import f.b.l0.o
import f.b.n

import java.io.File
import java.io.InputStream

class CacheDirUploadMapper(
    internal val interactor: MailAttachmentsStorageInteractor,
    internal val displayName: String
) : o<File, n<InputStream>> {

    /**
     * Looks up displayName in cacheDir, then passes the found file on together with the same
     * cacheDir.
     */
    override fun apply(cacheDir: File): n<InputStream> {
        return interactor.ifCacheDirExistReturnFile(cacheDir, displayName)
            .a(CacheFileUploadMapper(this, cacheDir))
    }
}
