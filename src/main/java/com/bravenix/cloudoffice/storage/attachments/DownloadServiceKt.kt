/*
 * Defines the extras and broadcast actions for background attachment downloads, plus the service
 * that runs them. Each start intent launches one interactor load per attachment id, tracked in
 * loads. Progress goes to a notification and to a broadcast limited to this package, and
 * completion opens the saved file and shows a done notification. Cancels and errors dispose the
 * load and broadcast their action, and the service stops itself once no tracked load remains.
 */
package com.bravenix.cloudoffice.storage.attachments

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.bravenix.cloudoffice.storage.android.AndroidNotificationChannelFactory
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadProgress
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadRequest
import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import com.bravenix.cloudoffice.storage.model.FileMetaData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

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

/**
 * Downloads attachments in the background: the request comes in REQUEST_EXTRA, a cancel in
 * CANCEL_REQUEST_EXTRA. Progress, errors and cancels are broadcast to DownloadStatusReceiver and
 * shown as notifications.
 */
class DownloadService : Service() {

    /**
     * Active subscriptions keyed by attachment id; while an id is present, another start for it is
     * ignored.
     */
    private val loads = HashMap<Int, Disposable>()
    private lateinit var interactor: AttachmentsStorageInteractor
    private lateinit var notification: AttachmentNotification

    override fun onCreate() {
        super.onCreate()
        // The application class must implement AttachmentStorageInteractorInjection, otherwise
        // this cast throws.
        interactor = (application as AttachmentStorageInteractorInjection).inject()
        notification = ProgressAttachmentNotification(this, AndroidNotificationChannelFactory(this))
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // One intent may carry a request, a cancel or both, and the request is handled first;
        // START_NOT_STICKY means a killed service is not restarted with these intents.
        intent?.getParcelableExtra<ParcelableDownloadRequest>(REQUEST_EXTRA)?.let { start(it) }
        if (intent?.hasExtra(CANCEL_REQUEST_EXTRA) == true) cancel(intent.getIntExtra(CANCEL_REQUEST_EXTRA, 0))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        loads.values.forEach { it.dispose() }
        super.onDestroy()
    }

    private fun start(request: ParcelableDownloadRequest) {
        if (loads.containsKey(request.attachmentId)) return
        notification.removeStatusNotifications(request.attachmentId)
        // Work runs on the io scheduler, but callbacks come back on the main thread, where
        // onStartCommand also reads and changes loads.
        loads[request.attachmentId] = interactor.load(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onProgress(request, it) }, { onError(request, it) }, { onComplete(request) })
    }

    private fun onProgress(request: ParcelableDownloadRequest, progress: DownloadProgress) {
        // A CANCEL status is treated as a failure without an exception: nothing is logged, but the
        // error notification and DOWNLOAD_ERROR_ACTION still go out.
        if (progress.status == DownloadStatus.CANCEL) return onError(request, null)
        if (progress.status == DownloadStatus.PROGRESS) {
            notification.showProgressNotification(request, progress.progress(), false)
        }
        // Every status except CANCEL is broadcast, not only PROGRESS.
        sendBroadcast(Intent(DOWNLOAD_PROGRESS_ACTION).setPackage(packageName).putExtra(
            DOWNLOAD_PROGRESS_EXTRA,
            ParcelableDownloadProgress(request.attachmentId, progress.displayName, progress.status, progress.progress(), progress.size)
        ))
    }

    private fun onComplete(request: ParcelableDownloadRequest) {
        // The entry is dropped before the file is opened, so the service may stop if this was the
        // last load.
        finish(request.attachmentId)
        val config = request.downloadConfig
        interactor.getAttachmentUri(config.dirName, config.displayName)
            .map { FileMetaData(config.displayName, config.size.toString(), it, config.mimeType) }
            .flatMap { interactor.openFile(it) }
            .subscribe({ notification.showDoneNotification(request, it) }, { Timber.e(it) })
    }

    private fun onError(request: ParcelableDownloadRequest, error: Throwable?) {
        if (error != null) Timber.e(error, "download of %s failed", request.downloadConfig.displayName)
        // Disposing here matters on the CANCEL path, where the subscription is still live.
        loads.remove(request.attachmentId)?.dispose()
        finish(request.attachmentId)
        notification.showDownloadErrorNotification(request)
        sendBroadcast(Intent(DOWNLOAD_ERROR_ACTION).setPackage(packageName).putExtra(DOWNLOAD_ID_EXTRA, request.attachmentId))
    }

    private fun cancel(attachmentId: Int) {
        loads.remove(attachmentId)?.dispose()
        finish(attachmentId)
        sendBroadcast(Intent(DOWNLOAD_CANCEL_ACTION).setPackage(packageName).putExtra(DOWNLOAD_ID_EXTRA, attachmentId))
    }

    /**
     * Shared by all end paths: drops the entry if still present, clears the progress notification
     * and stops the service once no loads remain.
     */
    private fun finish(attachmentId: Int) {
        loads.remove(attachmentId)
        notification.removeProgressNotification(attachmentId)
        if (loads.isEmpty()) stopSelf()
    }

    companion object {
        private fun startIntent(context: Context, request: ParcelableDownloadRequest) =
            Intent(context, DownloadService::class.java).putExtra(REQUEST_EXTRA, request)

        fun startLoading(context: Context, request: ParcelableDownloadRequest) {
            context.startService(startIntent(context, request))
        }

        fun pendingStartLoading(context: Context, request: ParcelableDownloadRequest): PendingIntent =
            PendingIntent.getService(context, request.attachmentId, startIntent(context, request), PENDING_FLAGS)

        /**
         * For any non-negative id the cancel request code is negative, e.g. id 0 gives -1 and id 5
         * gives -6, so it never matches the start PendingIntent's code.
         */
        fun pendingCancelLoading(context: Context, attachmentId: Int): PendingIntent = PendingIntent.getService(
            context, -attachmentId - 1,
            Intent(context, DownloadService::class.java).putExtra(CANCEL_REQUEST_EXTRA, attachmentId), PENDING_FLAGS
        )

        /**
         * FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent;
         * FLAG_IMMUTABLE keeps senders from altering the intent.
         */
        private const val PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
