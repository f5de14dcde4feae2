package com.bravenix.cloudoffice.storage.attachments

import f.b.l0.o
import f.b.n

import java.io.File
import java.io.InputStream

class InlineCacheFileUploadMapper(internal val outer: InlineCacheDirUploadMapper, internal val cacheDir: File) : o<File, n<InputStream>> {
    /**
     * Passes contentId, the same key used to find file, to the upload.
     */
    override fun apply(file: File): n<InputStream> {
        return outer.interactor.ifCacheFileExistUpload(cacheDir, file, outer.contentId)
    }
}
