/*
 * Describes one attachment download by message, attachment id, download flag and configuration.
 */
package com.bravenix.cloudoffice.storage.model

open class DownloadRequest(
    val messageId: String,
    val attachmentId: Int,
    val asDownload: Boolean,
    val config: DownloadConfig
) {
    companion object {
        /**
         * Uses attachment id -1 together with empty strings.
         */
        val EMPTY = DownloadRequest("", -1, false, DownloadConfig.EMPTY)
    }
}
