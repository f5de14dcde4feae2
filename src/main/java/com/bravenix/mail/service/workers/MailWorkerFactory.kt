package com.bravenix.mail.service.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Hands each worker to the factory registered for its class; for other classes it returns null,
 * so WorkManager builds them itself.
 */
class MailWorkerFactory(private val workersContext: WorkersContext) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = workersContext.getWorkerFactory(workerClassName)
        ?.createWorker(appContext, workerClassName, workerParameters)
}
