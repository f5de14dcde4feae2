/*
 * Builds and posts the attachment download notifications: progress with a cancel action, done with
 * a tap intent, and error with a retry action. Every notification is posted under one tag with the
 * attachment id as its id, so a later notification for the same attachment replaces the earlier
 * one, and cancelling by id removes whichever is shown. Cancel and retry actions are
 * PendingIntents from DownloadService, so taps on them go back to that service. Each builder
 * creation first creates the channel that the builder then targets.
 */
package com.bravenix.cloudoffice.storage.attachments

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.bravenix.cloudoffice.storage.R
import com.bravenix.cloudoffice.storage.android.NotificationChannelFactory
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadRequest

class ProgressAttachmentNotification(
    private val context: Context,
    notificationChannelFactory: NotificationChannelFactory
) : AttachmentNotification {

    /**
     * Progress values passed to setProgress are read against this maximum, so they are percentages
     * from 0 to 100.
     */
    private val MAX_PROGRESS = 100

    /**
     * Passed as the icon of each action, so actions carry no icon resource.
     */
    private var NO_ICON_ID = 0

    private val ATTACHMENTS_CHANNEL = "Attachments"

    private val NOTIFICATION_TAG = "attachments"

    private val notificationManager = NotificationManagerCompat.from(context)

    private val notificationChannel = notificationChannelFactory.getChannel()

    private fun createCancelActionIntent(id: Int): PendingIntent {
        return DownloadService.pendingCancelLoading(context, id)
    }

    @SuppressLint("InlinedApi")
    private fun createNotificationBuilder(): NotificationCompat.Builder {
        // The channel is created on every build, before the builder refers to it by the same id.
        notificationChannel.create(ATTACHMENTS_CHANNEL, ATTACHMENTS_CHANNEL)
        return NotificationCompat.Builder(context, ATTACHMENTS_CHANNEL)
            .apply {
                setCategory(Notification.CATEGORY_EMAIL)
                // Repeated progress updates to the same notification sound or vibrate only the
                // first time.
                setOnlyAlertOnce(true)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // A tap on the notification dismisses it.
                setAutoCancel(true)
            }
    }

    private fun createRetryActionIntent(request: ParcelableDownloadRequest): PendingIntent {
        return DownloadService.pendingStartLoading(context, request)
    }

    private fun removeNotification(attachmentId: Int) {
        notificationManager.cancel(NOTIFICATION_TAG, attachmentId)
    }

    @SuppressLint("CheckResult")
    private fun showNotification(attachmentId: Int, builder: NotificationCompat.Builder) {
        notificationManager
            .notify(NOTIFICATION_TAG, attachmentId, builder.build())
    }

    override fun removeProgressNotification(attachmentId: Int) {
        removeNotification(attachmentId)
    }

    override fun removeStatusNotifications(attachmentId: Int) {
        removeNotification(attachmentId)
        removeNotification(attachmentId)
    }

    @SuppressLint("CheckResult")
    override fun showDoneNotification(request: ParcelableDownloadRequest, contentIntent: Intent) {
        val builder = createNotificationBuilder()
            .apply {
                setSmallIcon(android.R.drawable.stat_sys_download_done)
                setContentTitle(context.getString(R.string.download_done))
                setContentText(request.config.displayName)
                // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent
                // gets its extras replaced by those of contentIntent.
                setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }

        showNotification(request.attachmentId, builder)
    }

    @SuppressLint("CheckResult")
    override fun showDownloadErrorNotification(request: ParcelableDownloadRequest) {
        val builder = createNotificationBuilder()
            .apply {
                setSmallIcon(android.R.drawable.stat_notify_error)
                setContentTitle(context.getString(R.string.download_error))
                setContentText(request.downloadConfig.displayName)
                addAction(
                    NO_ICON_ID, context.getString(R.string.label_try_again),
                    createRetryActionIntent(request)
                )
            }

        showNotification(request.attachmentId, builder)
    }

    @SuppressLint("CheckResult")
    override fun showProgressNotification(
        request: ParcelableDownloadRequest,
        progress: Int,
        intermediate: Boolean
    ) {
        val builder = createNotificationBuilder()
            .apply {
                setSmallIcon(android.R.drawable.stat_sys_download)
                setContentText(request.config.displayName)
                // Ongoing keeps the user from swiping the progress away. It ends when a done or
                // error notification replaces it, or when removeProgressNotification cancels it.
                setOngoing(true)
                // intermediate is passed as the indeterminate flag, so true shows a moving bar and
                // the progress value is not displayed.
                setProgress(MAX_PROGRESS, progress, intermediate)
                addAction(
                    NO_ICON_ID, context.getString(R.string.cancel),
                    createCancelActionIntent(request.attachmentId)
                )
            }

        showNotification(request.attachmentId, builder)
    }
}
