/*
 * Worker factories by class name in a concurrent map, so registration and lookup may run on
 * different threads; a later factory replaces an earlier one.
 */
package com.bravenix.mail.service.workers

import androidx.work.WorkerFactory
import java.util.concurrent.ConcurrentHashMap

class MailWorkersContext : WorkersContext {

    private val factories = ConcurrentHashMap<String, WorkerFactory>()

    override fun addWorkerFactory(workerClassName: String, factory: WorkerFactory) {
        factories[workerClassName] = factory
    }

    override fun getWorkerFactory(workerClassName: String): WorkerFactory? = factories[workerClassName]
}
