/*
 * Reacts to sync status changes for one account and authority by updating a user notification.
 * Android passes the type of change to onStatusChanged. Only the active-sync type leads to a
 * notification update, and nothing happens when no Notification was supplied.
 */
package com.bravenix.calendar.android.sync

import android.accounts.Account
import android.content.ContentResolver
import android.content.SyncStatusObserver
import com.bravenix.calendar.android.notification.Notification

/**
 * Shows the current status of the synchronization operation via the notification
 */
class StatusChangeObserver(
        private val account: Account,
        private val authority: String,
        private val notification: Notification?
) : SyncStatusObserver {

    override fun onStatusChanged(which: Int) {
        notification?.apply {
            when(which) {
                ContentResolver.SYNC_OBSERVER_TYPE_PENDING -> {
                    ContentResolver.isSyncPending(account, authority)
                }
                ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE -> {
                    // When an active-type change arrives and the sync is not running, the
                    // completed notice is shown.
                    if (ContentResolver.isSyncActive(account, authority)) {
                        showSyncInProgress(account)
                    } else {
                        showSyncCompleted(account)
                    }
                }
            }
        }
    }
}
