/*
 * A started service that fetches message bodies through FetchMessagesRepository. The companion
 * builds the start intents. onStartCommand reads the folder and uid extras and picks either a
 * whole-folder fetch or a single-message fetch, and it broadcasts the result of a single-message
 * fetch. Every subscription also goes into one composite, which onDestroy disposes.
 */
package com.bravenix.mail.service.bodies

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.bravenix.mail.di.AppComponentRepository
import com.bravenix.mail.utils.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

const val FETCH_RESULT_EXTRA = "fetch_result"

const val FOLDER_ID_EXTRA = "folder_id"

const val UID_EXTRA = "uid"

class FetchBodiesService : Service() {
    /**
     * Holds only the most recent subscription; each one is also added to disposables, and that
     * composite is what onDestroy releases.
     */
    var disposable: Disposable? = null

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var fetchRepository: FetchMessagesRepository

    override fun onCreate() {
        super.onCreate()

        (application as? AppComponentRepository)?.appComponent?.inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val folderId = intent?.getLongExtra("folder_id", -1L) ?: -1L
        val uid = intent?.getLongExtra("uid", -1L) ?: -1L

        Timber.tag(FetchBodiesService::class.simpleName)

        // Missing extras default to -1. provideIntent(ctx, 5) gives folderId 5 and uid -1, so the
        // whole folder is fetched. provideSingleFetchIntent(ctx, 5, 42) takes the single-message
        // branch. A folderId of 0 or less starts nothing.
        if (folderId > 0) {
            if (uid == -1L) {
                disposable = fetchRepository.fetch(folderId)
                    .subscribe({}, { Log.e(it) }).also { disposables.add(it) }

                Timber.d("Start fetching bodies for folderId = %d", folderId)
            } else {
                disposable = fetchRepository.singleFetch(folderId, uid)
                    .subscribe({
                        // Only the single-message result is broadcast, as the fetch_result extra
                        // under FETCH_BODY_ACTION; errors in either branch are only logged.
                        sendBroadcast(Intent(FETCH_BODY_ACTION).apply { putExtra("fetch_result", it) })
                    }, { Log.e(it) }).also { disposables.add(it) }

                Timber.d("Start fetching for concrete message folderId = %d, uid = %d", folderId, uid)
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        fun provideIntent(context: Context, folderId: Long): Intent {
            return Intent(context, FetchBodiesService::class.java).apply {
                putExtra("folder_id", folderId)
            }
        }

        fun provideSingleFetchIntent(context: Context, folderId: Long, uid: Long): Intent {
            return provideIntent(context, folderId).apply {
                putExtra("uid", uid)
            }
        }

        const val FETCH_BODY_ACTION = "fetch_action"
    }
}
