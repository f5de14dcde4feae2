/*
 * Returns a named subdirectory of the app's external cache directory, creating it when absent.
 */
package com.bravenix.cloudoffice.storage.android

import android.content.Context
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import java.io.File

class AndroidExternalCacheDir(val context: Context, override val dirPath: String) : FileCache {
    override fun cacheFile(): File {
        val directory = File(context.externalCacheDir, dirPath)
        // mkdir creates no missing parents, and its result is ignored.
        directory.mkdir()
        return directory
    }
}
