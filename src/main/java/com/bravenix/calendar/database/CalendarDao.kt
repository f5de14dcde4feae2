/*
 * Room data-access interface for the calendars table. It reads a calendar or its ctag by id,
 * deletes every calendar of an account, and writes rows through upsert.
 */
package com.bravenix.calendar.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface CalendarDao {

    @Query("SELECT ctag FROM calendars WHERE id=:id")
    fun getCalendarCTag(id: Int): Maybe<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCalendar(calendar: Calendar)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateCalendar(calendar: Calendar)

    @Query("SELECT * FROM calendars WHERE id=:id")
    fun getCalendar(id: Int): Maybe<Calendar>

    @Query("DELETE FROM calendars WHERE account = :account")
    fun deleteCalendarsByAccount(account: String): Completable

    /**
     * With the IGNORE strategy, the insert adds a new row, and the update then rewrites it with
     * the same values. For an existing row, the insert is skipped and the update replaces its
     * fields by primary key.
     */
    fun upsert(calendar: Calendar) {
        insertCalendar(calendar)
        updateCalendar(calendar)
    }

}
