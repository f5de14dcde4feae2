/*
 * Returns a named subdirectory of the app's internal cache directory, the fallback when external
 * storage is not mounted.
 */
package com.bravenix.cloudoffice.storage.android

import android.content.Context
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import java.io.File

class AndroidInternalFileCache(val context: Context, override val dirPath: String) : FileCache {
    override fun cacheFile(): File {
        val directory = File(context.cacheDir, dirPath)
        directory.mkdir()
        return directory
    }
}
