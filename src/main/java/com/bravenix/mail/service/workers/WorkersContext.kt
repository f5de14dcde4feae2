package com.bravenix.mail.service.workers

import androidx.work.WorkerFactory

/**
 * Keeps the factory of each worker under the fully qualified class name of the worker.
 */
interface WorkersContext {

    fun addWorkerFactory(workerClassName: String, factory: WorkerFactory)

    fun getWorkerFactory(workerClassName: String): WorkerFactory?
}
