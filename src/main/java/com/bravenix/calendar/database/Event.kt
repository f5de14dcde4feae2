package com.bravenix.calendar.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Sync state of one event: its calendar, resource name on the server and last etag.
 */
@Entity(
    foreignKeys = [ForeignKey(entity = Calendar::class, parentColumns = ["localId"], childColumns = ["calendarId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["calendarId", "uid"], unique = true)]
)
data class Event(
    @PrimaryKey val uid: String,
    val calendarId: Int,
    val name: String,
    val etag: String
)
