package com.bravenix.cloudoffice.storage.model

const val PATH_PATTERN = "/"
/**
 * A parent-directory segment enclosed in separators, unlike the single separator above.
 */
const val PATH_TRAVERSAL_PATTERN = "/../"

/**
 * What to download: the cache sub-directory, the file name, its mime type and its size in bytes.
 */
open class DownloadConfig(
    val dirName: String,
    val displayName: String,
    val mimeType: String,
    val size: Int
) {
    companion object {
        @JvmField
        val EMPTY = DownloadConfig("", "", "", 0)
    }
}
