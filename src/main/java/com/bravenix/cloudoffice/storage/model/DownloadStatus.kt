/*
 * The stage carried by each DownloadProgress event.
 */
package com.bravenix.cloudoffice.storage.model

enum class DownloadStatus {
    PROGRESS,
    COMPLETE,
    CANCEL
}
