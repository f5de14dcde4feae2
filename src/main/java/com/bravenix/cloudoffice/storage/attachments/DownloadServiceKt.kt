package com.bravenix.cloudoffice.storage.attachments

/**
 * The extra key to have request information for download of document.
 */
private const val REQUEST_EXTRA = "request"

/**
 * The extra key to have information about canceled request.
 */
private const val CANCEL_REQUEST_EXTRA = "cancelRequest"

/**
 * The extra key to publish information about progress of download of document.
 */
const val DOWNLOAD_PROGRESS_EXTRA = "downloadProgress"

/**
 * The extra key to have id of downloading
 */
const val DOWNLOAD_ID_EXTRA = "downloadId"


/**
 * The broadcast action with download progress.
 */
const val DOWNLOAD_PROGRESS_ACTION =
    "com.bravenix.storage.DOWNLOAD_PROGRESS"


/**
 * The broadcast action to notify about an error.
 */
const val DOWNLOAD_ERROR_ACTION = "com.bravenix.storage.DOWNLOAD_ERROR"

/**
 * The broadcast action with fact of canceling downloading.
 */
const val DOWNLOAD_CANCEL_ACTION =
    "com.bravenix.storage.CANCEL_PROGRESS"
