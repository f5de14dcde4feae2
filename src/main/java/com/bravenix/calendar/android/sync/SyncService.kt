package com.bravenix.calendar.android.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Hosts the calendar [SyncAdapter] for the system sync manager.
 */
class SyncService : Service() {
    private val syncAdapter by lazy { SyncAdapter(applicationContext, true) }

    override fun onBind(intent: Intent?): IBinder = syncAdapter.syncAdapterBinder
}
