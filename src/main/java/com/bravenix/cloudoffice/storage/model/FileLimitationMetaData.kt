package com.bravenix.cloudoffice.storage.model

import com.bravenix.cloudoffice.storage.exceptions.FileIsTooBigException

/**
 * A file with the largest size it may have; limitedSize refuses a file above maxFileSize bytes.
 */
class FileLimitationMetaData(
    name: String,
    private val size: String,
    val uri: String,
    mimeType: String,
    private val maxFileSize: Int
) {
    val displayName = name
    val mime = mimeType

    val limitedSize: Int
        @Throws(FileIsTooBigException::class)
        get() {
            val bytes = size.toLong()
            if (bytes > maxFileSize) throw FileIsTooBigException()
            return bytes.toInt()
        }
}
