package com.bravenix.cloudoffice.storage.model

/**
 * A file's name, size in bytes (as text), uri and mime type.
 */
class FileMetaData(
    val displayName: String,
    val size: String,
    val uri: String,
    val mime: String
)
