/*
 * Collects download broadcasts into a map keyed by download id and republishes the whole map as a
 * snapshot, and downloadProgress flattens each snapshot into single items. attach registers the
 * receiver and detach unregisters it, so they are called as a pair.
 */
package com.bravenix.cloudoffice.storage.attachments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.bravenix.cloudoffice.storage.android.ParcelableDownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadStatus

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class DownloadStatusReceiver(val context: Context) : BroadcastReceiver(), StatusReceiver {

    /**
     * Replays the latest snapshot to each new subscriber.
     */
    private val subject: BehaviorSubject<Collection<ParcelableDownloadProgress>> = BehaviorSubject.create()
    private val statusHashMap = hashMapOf<Int, ParcelableDownloadProgress>()

    override fun attach() {
        val filter = IntentFilter().apply {
            addAction("com.bravenix.storage.DOWNLOAD_PROGRESS")
            addAction("com.bravenix.storage.CANCEL_PROGRESS")
            addAction("com.bravenix.storage.DOWNLOAD_ERROR")
        }
        // From Android 13 this flag keeps other apps from delivering these actions here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
    }

    override fun detach() {
        context.unregisterReceiver(this)
    }

    override fun downloadProgress(): Flowable<ParcelableDownloadProgress> {
        // LATEST may drop snapshots, but each one holds every tracked id, so the newest snapshot
        // still carries each id's latest state.
        return subject
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .flatMap { it: Collection<ParcelableDownloadProgress> -> Flowable.fromIterable(it) }
            .subscribeOn(Schedulers.computation())
    }

    override fun onReceive(context: Context, intent: Intent) {
        when {
            intent.action == "com.bravenix.storage.DOWNLOAD_PROGRESS" -> {
                val newStatus =
                    intent.getParcelableExtra<ParcelableDownloadProgress>("downloadProgress")
                        ?: ParcelableDownloadProgress.EMPTY

                // A newer update overwrites the entry for its id, and a missing extra stores
                // EMPTY.
                statusHashMap[newStatus.id] = newStatus
                subject.onNext(statusHashMap.values.toList())
            }
            intent.action == "com.bravenix.storage.CANCEL_PROGRESS" ||
                    intent.action == "com.bravenix.storage.DOWNLOAD_ERROR" -> {
                // A missing extra gives id 0.
                val downloadId = intent.getIntExtra("downloadId", 0)
                statusHashMap[downloadId] =
                    ParcelableDownloadProgress(downloadId, "", DownloadStatus.CANCEL, -1, 0)
                subject.onNext(statusHashMap.values.toList())
                // Removed after emitting, so subscribers see one CANCEL item for the id and later
                // snapshots omit it.
                statusHashMap.remove(downloadId)
            }
        }
    }
}
