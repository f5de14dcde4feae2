/*
 * Schedules the LDAP contact sync as a WorkManager job that repeats once a day and runs only while
 * a network connection is available. sync builds the request from the constraints and enqueues it
 * under one fixed unique name.
 */
package com.bravenix.contactsync.ldap.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.bravenix.contactsync.domain.protocol.Sync
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LdapSync(
    private val context: Context
) : Sync {

    private fun createConstraints(): Constraints {
        return Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }

    private fun createWorkRequest(): PeriodicWorkRequest {
        return PeriodicWorkRequest
            .Builder(LdapSyncWorker::class.java,
                1L, TimeUnit.DAYS)
            .setConstraints(createConstraints())
            .build()
    }

    override fun sync() {
        // Timber.tag applies only to the next log call, here the first debug line.
        Timber.tag("LDAPSync")
        Timber.d("Initialization of syncing ldap contacts")
        val syncRequest = createWorkRequest()
        val workManager = WorkManager.getInstance(context)
        Timber.d("Sync enqueued")
        // KEEP leaves an already scheduled job untouched, so calling sync again does not reset the
        // daily period.
        workManager.enqueueUniquePeriodicWork(LDAP_SYNC_NAME, ExistingPeriodicWorkPolicy.KEEP, syncRequest)
    }

    companion object {
        private const val LDAP_SYNC_NAME = "LDAP sync"
    }
}
