/*
 * Looks up a file named by displayName inside the given cache directory. When a file is found, it
 * chains into CacheFileUploadMapper. An empty Maybe yields no stream.
 */
package com.bravenix.cloudoffice.storage.attachments

import io.reactivex.functions.Function
import io.reactivex.Maybe

import java.io.File
import java.io.InputStream

class CacheDirUploadMapper(
    internal val interactor: MailAttachmentsStorageInteractor,
    internal val displayName: String
) : Function<File, Maybe<InputStream>> {

    override fun apply(cacheDir: File): Maybe<InputStream> {
        return interactor.ifCacheDirExistReturnFile(cacheDir, displayName)
            .flatMap(CacheFileUploadMapper(this, cacheDir))
    }
}
