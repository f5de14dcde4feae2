/*
 * Second step of the displayName-keyed chain: passes the kept cache directory, the found file and
 * the outer mapper's displayName to ifCacheFileExistUpload.
 */
package com.bravenix.cloudoffice.storage.attachments

import io.reactivex.functions.Function
import io.reactivex.Maybe

import java.io.File
import java.io.InputStream

class CacheFileUploadMapper(internal val outer: CacheDirUploadMapper, internal val cacheDir: File) : Function<File, Maybe<InputStream>> {
    override fun apply(file: File): Maybe<InputStream> {
        return outer.interactor.ifCacheFileExistUpload(cacheDir, file, outer.displayName)
    }
}
