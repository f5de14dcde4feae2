package com.bravenix.cloudoffice.storage.domain.cache

import java.io.File

/**
 * A named cache directory; cacheFile() creates it when missing and returns it.
 */
interface FileCache {
    val dirPath: String

    fun cacheFile(): File
}
