/*
 * Same two-step cache lookup as CacheDirUploadMapper, but keyed by contentId rather than a display
 * name. When the file is found, it chains into InlineCacheFileUploadMapper.
 */
package com.bravenix.cloudoffice.storage.attachments

import io.reactivex.functions.Function
import io.reactivex.Maybe

import java.io.File
import java.io.InputStream

class InlineCacheDirUploadMapper(
    internal val interactor: MailAttachmentsStorageInteractor,
    internal val contentId: String
) : Function<File, Maybe<InputStream>> {

    override fun apply(cacheDir: File): Maybe<InputStream> {
        return interactor.ifCacheDirExistReturnFile(cacheDir, contentId)
            .flatMap(InlineCacheFileUploadMapper(this, cacheDir))
    }
}
