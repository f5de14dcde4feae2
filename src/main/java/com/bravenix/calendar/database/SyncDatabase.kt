/*
 * Room database holding the Calendar and Event tables at schema version 3, with one DAO accessor
 * per table.
 */
package com.bravenix.calendar.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.bravenix.calendar.database.migration.Migration2to3

@Database(
        entities = [
            Calendar::class,
            Event::class
        ],
        version = 3
)
internal abstract class SyncDatabase : RoomDatabase() {

    abstract fun calendarDao(): CalendarDao
    abstract fun eventDao(): EventDao

    companion object {
        /**
         * The class's simple name doubles as the database file name, and the registered 2-to-3
         * migration lets a version 2 store be upgraded in place.
         */
        fun createInstance(context: Context): SyncDatabase =
            Room.databaseBuilder(context, SyncDatabase::class.java, SyncDatabase::class.java.simpleName)
                .addMigrations(Migration2to3())
                .build()
    }
}
