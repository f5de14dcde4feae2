/*
 * Registers a low-importance notification channel for the account just before each sync
 * notification is posted through the base class. Each show method calls createChannel first, then
 * the inherited method, so the channel exists when the notification names it.
 */
package com.bravenix.calendar.android.notification

import android.accounts.Account
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * From Android O a notification needs its channel: one per account, made before each post.
 */
@TargetApi(Build.VERSION_CODES.O)
class AndroidNotificationV26(context: Context) : AndroidNotification(context) {

    private fun createChannel(account: Account) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id is built from the account name, so each account gets its own channel, and
        // the account name is the channel title shown to the user.
        val channel = NotificationChannel(ChanelNameGenerator(account), account.name, NotificationManager.IMPORTANCE_LOW)
        // A single zero-length vibration pattern, so these notifications do not vibrate.
        channel.vibrationPattern = longArrayOf(0)
        manager.createNotificationChannel(channel)
    }

    override fun showSyncInProgress(account: Account) {
        createChannel(account)
        super.showSyncInProgress(account)
    }

    override fun showSyncCompleted(account: Account) {
        createChannel(account)
        super.showSyncCompleted(account)
    }

    override fun showSyncError(account: Account, authority: String, exception: Throwable) {
        createChannel(account)
        super.showSyncError(account, authority, exception)
    }

    override fun showAccessDeniedError(account: Account) {
        createChannel(account)
        super.showAccessDeniedError(account)
    }
}
