/*
 * Runs the outgoing sync as a WorkManager coroutine job: on the IO dispatcher it collects every
 * value the Runner's flow emits, logs each one and reports success.
 */
package com.bravenix.mail.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.bravenix.remote.runner.Runner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.toList
import timber.log.Timber

class OutgoingSyncWorker
    (
    private val runner: Runner,
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context,
    params
) {
    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            // toList waits for the flow to complete before anything is logged; an exception from
            // the flow is not caught here, so it ends the work instead of returning success.
            runner.launch().toList().forEach {
                Timber.d(it.toString())
            }
            ListenableWorker.Result.success()
        }
    }
}
