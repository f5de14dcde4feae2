package com.bravenix.calendar.android.notification

import android.accounts.Account

/**
 * Tells the user how the calendar sync of an account goes.
 */
interface Notification {
    fun showSyncInProgress(account: Account)
    fun showSyncCompleted(account: Account)
    fun showSyncError(account: Account, authority: String, exception: Throwable)
    fun showAccessDeniedError(account: Account)
    fun clearNotification(account: Account)
}
