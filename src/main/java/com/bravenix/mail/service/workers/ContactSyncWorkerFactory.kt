/*
 * Builds an LDAP contact sync worker for every request, all sharing one contact sync interactor;
 * the class name passed to createWorker is not consulted.
 */
package com.bravenix.mail.service.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor
import com.bravenix.contactsync.ldap.sync.LdapSyncWorker

class ContactSyncWorkerFactory(
    private val syncContactsInteractor: SyncContactsInteractor
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker = LdapSyncWorker(appContext, workerParameters, syncContactsInteractor)
}
