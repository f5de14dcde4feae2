package com.bravenix.calendar.strategies

import com.bravenix.calendar.android.resolver.LocalEvent
import com.bravenix.calendar.api.CalendarAndroidRepository
import com.bravenix.calendar.api.DatabaseRepository
import com.bravenix.calendar.api.RemoteRepository
import com.bravenix.calendar.api.SyncResult
import com.bravenix.calendar.api.supported.NONE
import com.bravenix.calendar.models.base.Attendee
import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.base.Event
import com.bravenix.calendar.models.wrappers.EventWrapper
import com.bravenix.calendar.models.wrappers.HrefEtagWrapper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Collections

/**
 * Shared steps of the sync strategies: the ctag and etag checks, writing remote events to the
 * device calendar and keeping the sync state database in step.
 */
abstract class BaseSyncStrategy(
    val remote: RemoteRepository,
    val calendarAdroidRepo: CalendarAndroidRepository,
    val databaseRepo: DatabaseRepository
) {
    var supportedReportSet: Int = NONE

    abstract fun sync(account: String, rootUrl: String, calendarUrl: String): Single<SyncResult>

    /**
     * Emits the local calendar when the stored ctag differs from the remote one or none is stored.
     */
    fun filterByCTag(local: Calendar, remoteCalendar: Calendar): Maybe<Calendar> =
        databaseRepo.getCalendarCTag(local.id)
            .defaultIfEmpty("")
            .filter { it.isEmpty() || it != remoteCalendar.ctag }
            .map(CTagToCalendarMapper(local))

    /** Names and etags of the remote events of a calendar. */
    protected open fun remoteEtags(rootUrl: String, calendarUrl: String): Observable<List<HrefEtagWrapper>> =
        Observable.defer { remote.getEventsEtags(rootUrl, calendarUrl) }

    /**
     * Deletes the events gone from the server, then fetches the remote events whose etag differs
     * from the stored one.
     */
    fun filterEventsThatNotChanged(rootUrl: String, calendarUrl: String, local: Calendar, syncResult: SyncResult): Observable<List<EventWrapper>> =
        remoteEtags(rootUrl, calendarUrl)
            .flatMap { remoteList ->
                deleteRemoved(local.id, remoteList, syncResult).andThen(
                    Observable.fromIterable(remoteList)
                        .concatMapMaybe { wrapper ->
                            databaseRepo.getEventETagByName(wrapper.name).defaultIfEmpty("")
                                .filter(ETagNotEqualPredicate(wrapper))
                                .map(ETagToWrapperMapper(wrapper))
                        }
                        .toList()
                        .toObservable()
                )
            }
            .flatMap { changed ->
                Observable.defer {
                    remote.get(rootUrl, calendarUrl, changed, supportedReportSet and com.bravenix.calendar.api.supported.CALENDAR_MULTIGET != 0)
                }
            }

    private fun deleteRemoved(calendarId: Int, remoteList: List<HrefEtagWrapper>, syncResult: SyncResult): Completable =
        databaseRepo.getEventsName(calendarId).flatMapCompletable { names ->
            val gone = names - remoteList.map { it.name }.toSet()
            if (gone.isEmpty()) Completable.complete()
            else databaseRepo.getEventsUidByNames(gone).flatMapCompletable { uids ->
                calendarAdroidRepo.deleteEvents(uids)
                    .andThen(databaseRepo.deleteEvents(uids))
                    .doOnComplete { syncResult.deleted += uids.size }
            }
        }

    /**
     * Deletes the device exceptions of each remote event that the server no longer lists.
     */
    fun deleteAbsentExceptions(account: String, wrappers: List<EventWrapper>, syncResult: SyncResult): Completable =
        Completable.concat(wrappers.map { wrapper ->
            calendarAdroidRepo.getExceptionsByOriginalSyncID(wrapper.event.syncId)
                .defaultIfEmpty(Collections.emptyList())
                .flatMapCompletable { locals ->
                    val remoteTimes = wrapper.exceptions.map { it.event.recurrenceId }.toSet()
                    val absent = locals.filter { it.recurrenceId !in remoteTimes }
                    if (absent.isEmpty()) Completable.complete()
                    else calendarAdroidRepo.deleteExceptions(account, absent.map { it.id.toString() })
                        .doOnComplete { syncResult.deleted += absent.size }
                }
        })

    /**
     * Inserts, updates or deletes each remote event on the device, matching local events by UID.
     */
    fun syncEvents(account: String, calendarId: Int, localEvents: List<Event>, wrappers: List<EventWrapper>, syncResult: SyncResult): Completable =
        Completable.concat(wrappers.map { wrapper ->
            val local = localEvents.firstOrNull { it.UID == wrapper.event.UID }
            when {
                wrapper.event.deleted ->
                    if (local == null) Completable.complete()
                    else calendarAdroidRepo.deleteEvent(account, local).doOnComplete { syncResult.deleted++ }
                local == null ->
                    calendarAdroidRepo.insertEvent(account, calendarId, wrapper.event, wrapper.attendees, wrapper.alarms)
                        .doOnSuccess { syncResult.inserted++ }.ignoreElement()
                else ->
                    calendarAdroidRepo.updateEvent(account, local.UID, LocalEvent(wrapper.event, calendarId), wrapper.attendees, wrapper.alarms)
                        .doOnComplete { syncResult.updated++ }
            }
        })

    /**
     * Inserts or updates the exceptions of recurring remote events, matched by master and instance time.
     */
    fun syncExceptionEvents(account: String, calendarId: Int, localExceptions: List<Event>, wrappers: List<EventWrapper>, syncResult: SyncResult): Completable =
        Completable.concat(wrappers.flatMap { wrapper ->
            wrapper.exceptions.map { exception ->
                val local = localExceptions.firstOrNull {
                    it.originalSyncId == wrapper.event.syncId && it.recurrenceId == exception.event.recurrenceId
                }
                if (local == null)
                    calendarAdroidRepo.insertException(account, calendarId, exception.event, exception.attendees, exception.alarms)
                        .doOnComplete { syncResult.inserted++ }
                else
                    calendarAdroidRepo.updateException(account, LocalEvent(exception.event, calendarId), exception.attendees, exception.alarms)
                        .doOnComplete { syncResult.updated++ }
            }
        })

    /**
     * Gives the device calendar the remote calendar's display name and colour.
     */
    fun updateCalendarInDatabase(account: String, remoteCalendar: Calendar): Completable =
        calendarAdroidRepo.getCalendarByName(remoteCalendar.name).flatMapCompletable { local ->
            calendarAdroidRepo.updateCalendar(account, object : Calendar by remoteCalendar {
                override val id: Int = local.id
            })
        }

    /**
     * Writes one remote event over the device event with its UID, or deletes it.
     */
    fun updateEventInDatabase(account: String, wrapper: EventWrapper, attendees: List<Attendee>): Completable =
        calendarAdroidRepo.getEventByUID(wrapper.event.UID).flatMapCompletable { local ->
            if (wrapper.event.deleted) calendarAdroidRepo.deleteEvent(account, local)
            else calendarAdroidRepo.updateEvent(account, local.UID, LocalEvent(wrapper.event, local.calendarId), attendees, wrapper.alarms)
        }
}
