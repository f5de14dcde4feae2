package com.bravenix.contactsync.ldap.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor
import timber.log.Timber

/**
 * The daily work scheduled by LdapSync; a failed run is retried with the default back-off.
 */
class LdapSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val syncContactsInteractor: SyncContactsInteractor
) : Worker(context, workerParams) {

    override fun doWork(): Result =
        syncContactsInteractor.execute()
            .toSingleDefault(Result.success())
            .onErrorReturn {
                Timber.e(it, "LDAP sync failed")
                Result.retry()
            }
            .blockingGet()
}
