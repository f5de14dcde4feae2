/*
 * One-way import of a single .ics file. sync downloads the file from rootUrl and hands it to
 * CalendarFromFileSync, which finds or inserts the device calendar and syncs the events into it.
 * It then returns the counts that step gathered.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.api.CalendarAndroidRepository
import com.bravenix.calendar.api.DatabaseRepository
import com.bravenix.calendar.api.RemoteRepository
import com.bravenix.calendar.api.SyncResult
import com.bravenix.calendar.models.base.Calendar
import io.reactivex.Single

/**
 * Syncs the events of a single .ics file into a device calendar named after it.
 */
class SimpleFileSyncStrategy(
    remote: RemoteRepository,
    calendarAdroidRepo: CalendarAndroidRepository,
    databaseRepo: DatabaseRepository
) : BaseSyncStrategy(remote, calendarAdroidRepo, databaseRepo) {

    /**
     * Fresh counters for each call, read only after the whole Completable has finished.
     */
    override fun sync(account: String, rootUrl: String, calendarUrl: String): Single<SyncResult> {
        val syncResult = SyncResult()
        return remote.getCalendarFromFile(rootUrl)
            .flatMapCompletable(CalendarFromFileSync(this, account, syncResult))
            .andThen(Single.fromCallable { syncResult })
    }

    /**
     * A visible calendar that uses the given name as both name and display name. It has id 0 and
     * an empty url, ctag and colour, like a local calendar.
     */
    fun createCalendarByName(name: String): Calendar = object : Calendar {
        override val id: Int = 0
        override val name: String = name
        override val displayName: String = name
        override val visible: Int = 1
        override val calendarColor: String = ""
        override val ctag: String = ""
        override val url: String = ""
    }
}
