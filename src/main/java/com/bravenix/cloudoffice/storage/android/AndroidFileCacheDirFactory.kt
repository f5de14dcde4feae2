/*
 * Chooses where file caches live: the external cache directory when external storage is mounted,
 * otherwise the internal cache directory, both under the given subdirectory name.
 */
package com.bravenix.cloudoffice.storage.android

import android.content.Context
import android.os.Environment
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.cloudoffice.storage.domain.cache.FileCacheFactory
import timber.log.Timber

class AndroidFileCacheDirFactory(private val context: Context) : FileCacheFactory {

    override fun cache(cacheDirName: String): FileCache {
        val externalStorageAvailable = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        // The tag applies only to the next Timber log call, the debug line below.
        Timber.tag("FileCacheDiectory")
        Timber.d("from ${if (externalStorageAvailable) "external cache" else "internal cache"}", *arrayOf<Any>())
        return if (externalStorageAvailable) {
            AndroidExternalCacheDir(context, cacheDirName)
        } else {
            AndroidInternalFileCache(context, cacheDirName)
        }
    }
}
