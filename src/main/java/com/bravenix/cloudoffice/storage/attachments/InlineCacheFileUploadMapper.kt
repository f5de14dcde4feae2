/*
 * Second step of the contentId-keyed chain: forwards the kept cache directory, the found file and
 * the outer mapper's contentId to ifCacheFileExistUpload.
 */
package com.bravenix.cloudoffice.storage.attachments

import io.reactivex.functions.Function
import io.reactivex.Maybe

import java.io.File
import java.io.InputStream

class InlineCacheFileUploadMapper(internal val outer: InlineCacheDirUploadMapper, internal val cacheDir: File) : Function<File, Maybe<InputStream>> {
    override fun apply(file: File): Maybe<InputStream> {
        return outer.interactor.ifCacheFileExistUpload(cacheDir, file, outer.contentId)
    }
}
