/*
 * Contract for obtaining a file cache for a named directory.
 */
package com.bravenix.cloudoffice.storage.domain.cache

interface FileCacheFactory {
    fun cache(cacheDirName: String): FileCache
}
