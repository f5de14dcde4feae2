/*
 * Flags a periodic sync for migration unless its extras hold SYNC_INTERVAL equal to 900 seconds;
 * missing extras or a missing key also migrate.
 */
package com.bravenix.calendar.android.accounts.migration.sync

import android.content.PeriodicSync

private const val SECONDS_PER_MINUTE = 60L
private const val SYNC_INTERVAL_IN_MINUTES = 15L

class Min15SyncDataMigration {

    private val syncInterval = SECONDS_PER_MINUTE * SYNC_INTERVAL_IN_MINUTES

    fun shouldMigrate(periodicSync: PeriodicSync) =
        periodicSync.extras?.let { it.getLong("SYNC_INTERVAL", 0L) != syncInterval }
            ?: true

}
