/*
 * Picks which cache storage repository to build, by Android version, from one context and file
 * cache.
 */
package com.bravenix.cloudoffice.storage.android

import android.content.Context
import android.os.Build
import com.bravenix.cloudoffice.storage.domain.StorageRepository
import com.bravenix.cloudoffice.storage.domain.cache.FileCache

class AndroidCacheStorageRepositoryFactory {

    fun createStorageRepository(context: Context, cacheDir: FileCache): StorageRepository =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AndroidCacheStorageRepositoryV29(context, cacheDir)
            } else {
                AndroidCacheStorageRepository(context, cacheDir)
            }
}
