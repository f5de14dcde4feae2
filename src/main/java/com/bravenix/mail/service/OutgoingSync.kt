/*
 * Queues one background run of OutgoingSyncWorker through WorkManager, allowed to start only with
 * a connected network. scheduleSync builds the request and enqueues it under a fixed unique name.
 */
package com.bravenix.mail.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import timber.log.Timber

class OutgoingSync(private val context: Context) {

    fun sync() {

    }

    fun scheduleSync() {
        Timber.tag(OutgoingSync::class.java.simpleName)
        Timber.d("Initialization of syncing outgoing")
        val syncWorkRequest = createWorkRequest()

        // With KEEP, if work with this name is still pending or running, the new request is
        // dropped, so repeated calls collapse into one run.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(OUTGOING_SYNC_NAME, ExistingWorkPolicy.KEEP, syncWorkRequest)
    }

    private fun createWorkRequest() = OneTimeWorkRequest
        .Builder(OutgoingSyncWorker::class.java)
        .setConstraints(createConstraints())
        .build()

    private fun createConstraints() = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    companion object {
        private const val OUTGOING_SYNC_NAME = "OutgoingSync"
    }
}
