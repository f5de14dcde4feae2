/*
 * Notification actions for a download request: a progress notice, a done notice carrying the
 * intent to open, an error notice, and removal of progress or status notices by attachment id.
 */
package com.bravenix.cloudoffice.storage.attachments

import android.content.Intent
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadRequest

interface AttachmentNotification {
    fun showProgressNotification(request: ParcelableDownloadRequest, progress: Int, intermediate: Boolean)
    fun showDoneNotification(request: ParcelableDownloadRequest, contentIntent: Intent)
    fun showDownloadErrorNotification(request: ParcelableDownloadRequest)
    fun removeProgressNotification(attachmentId: Int)
    fun removeStatusNotifications(attachmentId: Int)
}
