/*
 * Runs one two-way sync of a single calendar and returns the counts gathered along the way. sync
 * first fetches the remote calendar's info, then lets SyncCalendarFunction pull remote changes
 * onto the device. Only after that step completes does it upload the device events that the sync
 * state does not know yet. The remoteEtags override picks where the etag list comes from: the
 * inherited call when useReports is true, or a plain listing otherwise. A single SyncResult is
 * shared by every step of one run.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.api.CalendarAndroidRepository
import com.bravenix.calendar.api.DatabaseRepository
import com.bravenix.calendar.api.RemoteRepository
import com.bravenix.calendar.api.SyncResult
import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.wrappers.HrefEtagWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.net.URI
import java.util.Collections
import java.util.UUID

/**
 * Syncs a calendar by comparing ctag and etags, then sends the events made on the device to the
 * server. With useReports false the events are listed by PROPFIND instead of a calendar-query.
 */
class FullSyncStrategy(
    remote: RemoteRepository,
    calendarAdroidRepo: CalendarAndroidRepository,
    databaseRepo: DatabaseRepository,
    private val useReports: Boolean = true
) : BaseSyncStrategy(remote, calendarAdroidRepo, databaseRepo) {

    /**
     * Both branches are deferred, so no request goes out until subscription.
     */
    override fun remoteEtags(rootUrl: String, calendarUrl: String): Observable<List<HrefEtagWrapper>> =
        if (useReports) super.remoteEtags(rootUrl, calendarUrl)
        else Observable.defer { remote.list(rootUrl, calendarUrl) }

    override fun sync(account: String, rootUrl: String, calendarUrl: String): Single<SyncResult> {
        // Fresh counters for each call. Every step of this run increments the same object.
        val syncResult = SyncResult()
        // Completable.defer reads the device only after the pull step has ended. The final
        // fromCallable reads syncResult once all work is done, so the counts are complete.
        return remote.getCalendarInfo(rootUrl, calendarUrl)
            .flatMapCompletable { calendar ->
                SyncCalendarFunction(this, account, rootUrl, calendarUrl, syncResult).apply(calendar)
                    .andThen(Completable.defer { uploadNewEvents(rootUrl, calendar) })
            }
            .andThen(Single.fromCallable { syncResult })
    }

    /**
     * PUTs every device event of the calendar that the sync state does not know yet.
     */
    private fun uploadNewEvents(rootUrl: String, remoteCalendar: Calendar): Completable =
        calendarAdroidRepo.getCalendarByName(remoteCalendar.name).flatMapCompletable { local ->
            calendarAdroidRepo.getEventsByCalendarId(local.id).defaultIfEmpty(Collections.emptyList())
                .flatMapCompletable { events ->
                    Completable.concat(events.map { event ->
                        databaseRepo.getEventETag(event.UID).isEmpty.flatMapCompletable { unknown ->
                            if (unknown) upload(rootUrl, remoteCalendar, local.id, event) else Completable.complete()
                        }
                    })
                }
        }

    /**
     * PUTs one device event under <uid>.ics, writes a generated UID back to the device, then
     * records the event's sync state with an empty etag.
     */
    private fun upload(rootUrl: String, remoteCalendar: Calendar, calendarId: Int, event: Event): Completable {
        // An event without a UID gets a random one, so it has a name on the server; for example,
        // UID abc becomes abc.ics.
        val uid = event.UID.ifEmpty { UUID.randomUUID().toString() }
        val withUid = object : Event by event {
            override val UID: String = uid
        }
        val host = URI.create(rootUrl).let { it.scheme + "://" + it.rawAuthority }
        val name = "$uid.ics"
        // A missing attendee list becomes an empty list. The device event is updated only when its
        // UID was generated, so the device and server copies share it.
        return calendarAdroidRepo.getAttendeesByEventId(event.id).defaultIfEmpty(Collections.emptyList())
            .flatMapCompletable { attendees ->
                remote.putEvent(host + remoteCalendar.url.trimEnd('/') + "/" + name, remote.mapper.map(withUid, ArrayList(attendees)), "")
            }
            .andThen(if (event.UID.isEmpty()) calendarAdroidRepo.updateEvents(listOf(withUid)) else Completable.complete())
            .andThen(databaseRepo.insertEvent(uid, calendarId, "", name))
    }
}
