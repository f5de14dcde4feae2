package com.bravenix.cloudoffice.storage.attachments

import f.b.l0.o
import f.b.n

import java.io.File
import java.io.InputStream

class CacheFileUploadMapper(internal val outer: CacheDirUploadMapper, internal val cacheDir: File) : o<File, n<InputStream>> {
    /**
     * Uses outer's interactor and displayName, so the upload uses the key that found file.
     */
    override fun apply(file: File): n<InputStream> {
        return outer.interactor.ifCacheFileExistUpload(cacheDir, file, outer.displayName)
    }
}
