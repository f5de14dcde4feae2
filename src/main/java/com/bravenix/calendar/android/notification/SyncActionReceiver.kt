package com.bravenix.calendar.android.notification

import android.accounts.Account
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Runs the retry action of a failed sync notification: asks for a manual sync of the account.
 */
class SyncActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_RETRY_SYNC) return
        val account = intent.getParcelableExtra<Account>(ACCOUNT_EXTRA) ?: return
        val authority = intent.getStringExtra(AUTHORITY_EXTRA) ?: return
        val extras = Bundle().apply {
            putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        }
        ContentResolver.requestSync(account, authority, extras)
    }
}
