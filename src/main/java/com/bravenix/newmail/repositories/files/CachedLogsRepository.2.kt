package com.bravenix.newmail.repositories.files

/**
 * Directory constants end with a slash, so a file name can be appended without adding a separator.
 */
const val CACHED_LOGS_EXPORTED_DIR = "logs-exported/"
const val CACHED_LOGS_DIR = "logs/"
const val COMBINED_LOGS_FILE_NAME = "combined-logs.txt"
const val COMBINED_ZIP_LOGS_FILE_NAME = "combined-logs.zip"
