/*
 * Declares the remote calendar-server contract in RxJava types. Completable covers auth,
 * disconnect and event upload, Single covers values that must arrive, and Maybe covers lookups
 * that may find nothing. Observable streams calendars or batches of results. list, getEventsEtags
 * and getEventByTimeRange emit lists of HrefEtagWrapper, the same type get accepts to fetch
 * EventWrapper batches.
 */
package com.bravenix.calendar.api

import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.base.Principal
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import com.bravenix.calendar.models.wrappers.EventWrapper
import com.bravenix.calendar.models.wrappers.HrefEtagWrapper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.util.Date

interface RemoteRepository {
    fun auth(user: String, password: String): Completable
    fun disconnect(): Completable
    fun currentAuthAccount(): Single<String>
    fun getResourceType(url: String): Single<Int>
    @Throws(IOException::class)
    fun getContentType(url: String): Single<String>
    fun discoverWellKnown(url: String): Single<String>
    fun discoverSRV(domain: String): Single<String>
    fun checkSupportedReportSet(rootUrl: String, calendarsHomeUrl: String): Single<Int>
    fun checkURL(username: String, password: String, rootUrl: String): Single<String>
    fun getCurrentPrincipal(rootUrl: String): Single<Principal>
    /**
     * Returns a Maybe, so the call may complete with no Calendar at all, and callers must handle
     * that empty case apart from an error.
     */
    fun getCalendarInfo(rootUrl: String, calendarUrl: String): Maybe<Calendar>
    fun getCalendars(principalUrl: String): Observable<Calendar>
    fun getCalendarsByCollection(collectionUrl: String): Observable<Calendar>
    fun getDefaultCalendar(rootUrl: String): Single<Calendar>
    @Throws(IOException::class)
    fun getCalendarFromFile(url: String): Maybe<CalendarFromFileWrapper>
    fun getEventByTimeRange(
            rootUrl: String,
            url: String,
            startDate: Date
    ): Observable<List<HrefEtagWrapper>>

    fun getEventByUID(url: String, UID: String): Maybe<EventWrapper>
    fun putEvent(eventUrl: String, event: String, etag: String): Completable
    @Throws(IOException::class)
    fun list(rootUrl: String, url: String): Observable<List<HrefEtagWrapper>>
    /**
     * Accepts the same HrefEtagWrapper lists the listing methods emit, and emits the resulting
     * events in lists rather than one at a time.
     */
    @Throws(IOException::class)
    fun get(
            rootUrl: String,
            calendarUrl: String,
            hrefEtagWrappers: List<HrefEtagWrapper>,
            hasMultiget: Boolean
    ): Observable<List<EventWrapper>>

    fun reportSyncToken(rootUrl: String, calendarUrl: String): Maybe<String>
    /**
     * Takes a token such as the one reportSyncToken may supply and, unlike get, emits each
     * EventWrapper on its own.
     */
    @Throws(IOException::class)
    fun syncCollection(
            rootUrl: String,
            calendarUrl: String,
            syncToken: String
    ): Observable<EventWrapper>

    @Throws(IOException::class)
    fun getEventsEtags(rootUrl: String, url: String): Observable<List<HrefEtagWrapper>>
    val mapper: EventMapper
}
