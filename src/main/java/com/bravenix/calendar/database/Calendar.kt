package com.bravenix.calendar.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Sync state of one device calendar: its account, last ctag and sync token.
 */
@Entity
data class Calendar(
    @PrimaryKey val localId: Int,
    val account: String,
    val ctag: String,
    val syncToken: String
)
