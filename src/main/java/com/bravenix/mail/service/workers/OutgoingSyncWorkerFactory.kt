/*
 * Builds an outgoing sync worker for each request, passing it the shared runner with the app
 * context and WorkManager's parameters; the class name is not consulted.
 */
package com.bravenix.mail.service.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.bravenix.mail.service.OutgoingSyncWorker
import com.bravenix.remote.runner.Runner

class OutgoingSyncWorkerFactory(private val runner: Runner) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker = OutgoingSyncWorker(runner, appContext, workerParameters)
}
