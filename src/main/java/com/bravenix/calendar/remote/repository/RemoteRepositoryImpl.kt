/*
 * Wraps blocking calendar server calls from Client in RxJava types so callers get Single, Maybe,
 * Observable or Completable results. Server discovery goes through Lookup and WellKnown, and raw
 * responses become EventWrapper or calendar models through mapper. Most methods that take a root
 * URL combine its scheme and authority, from pullHost, with a server-relative path. Credentials
 * set by auth stay in the client and are used by later calls. Some methods call the client when
 * the method is called, not when the result is subscribed to; each is noted below.
 */
package com.bravenix.calendar.remote.repository

import com.bravenix.calendar.api.EventMapper
import com.bravenix.calendar.api.RemoteRepository
import com.bravenix.calendar.api.exceptions.NotDavResourceException
import com.bravenix.calendar.api.exceptions.UnauthorizedException
import com.bravenix.calendar.mapper.BiweeklyMapper
import com.bravenix.calendar.models.base.Calendar
import com.bravenix.calendar.models.base.Principal
import com.bravenix.calendar.models.wrappers.CalendarFromFileWrapper
import com.bravenix.calendar.models.wrappers.EventWrapper
import com.bravenix.calendar.models.wrappers.HrefEtagWrapper
import com.bravenix.calendar.remote.connection.Client
import com.bravenix.calendar.remote.discover.Lookup
import com.bravenix.calendar.remote.discover.LookupType
import com.bravenix.calendar.remote.discover.wellknown.WellKnown
import com.bravenix.calendar.remote.resources.PrincipalImpl
import com.thegrizzlylabs.sardineandroid.impl.SardineException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import java.io.IOException
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

class RemoteRepositoryImpl(
    private val client: Client,
    private val lookup: Lookup,
    private val wellKnown: WellKnown
) : RemoteRepository {

    /**
     * Every response body turned into an EventWrapper or CalendarFromFileWrapper in this class
     * passes through this mapper.
     */
    override val mapper: EventMapper = BiweeklyMapper
    /**
     * Produces the day digits followed by the fixed text T000000Z, so the time of day in startDate
     * is dropped and the query starts at that day's midnight.
     */
    private val DATE_FORMAT = SimpleDateFormat("yyyyMMdd'T'000000'Z'", Locale.US)

    /**
     * The credentials are stored only when the Completable is subscribed to.
     */
    override fun auth(user: String, password: String): Completable =
            Completable.fromAction { client.setCredentials(user, password) }

    override fun checkSupportedReportSet(rootUrl: String, calendarsHomeUrl: String): Single<Int> {
        return Single.create { emitter ->
            try {
                // A non-empty home URL is a path that is appended to the host, so the root's own
                // path is dropped; with an empty home URL the full root is queried.
                val baseUrl = if (calendarsHomeUrl.isNotEmpty()) pullHost(rootUrl) else rootUrl
                val supportedReportSet = client.supportedReportSet(baseUrl, calendarsHomeUrl)

                // one bit per supported REPORT method
                var reportSetFlag = 0
                // Unknown report names are ignored and repeated names set the same bit again; a
                // server listing sync-collection and calendar-multiget gives 0x1 or 0x4 = 5.
                for (item in supportedReportSet) {
                    when (item) {
                        "sync-collection" -> reportSetFlag = reportSetFlag or 0x1
                        "calendar-query" -> reportSetFlag = reportSetFlag or 0x2
                        "calendar-multiget" -> reportSetFlag = reportSetFlag or 0x4
                    }
                }

                emitter.onSuccess(reportSetFlag)
            } catch (e: SardineException) {
                // Only HTTP 401 is reported as UnauthorizedException; every other status becomes a
                // bare IOException.
                when (e.statusCode) {
                    401 -> emitter.onError(UnauthorizedException())
                    else -> emitter.onError(IOException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun checkURL(username: String, password: String, rootUrl: String): Single<String> =

            Single.create<String> { emitter ->
                try {
                    var correctedRootUrl = rootUrl
                    correctedRootUrl = rootUrl.trim()
                    val prefix: String
                    if (URI.create(correctedRootUrl).scheme != null) {
                        prefix = ""
                    } else {
                        prefix = "https://"
                    }
                    correctedRootUrl = prefix + correctedRootUrl
                    val options = client.options(username, password, correctedRootUrl)
                    // A non-empty OPTIONS reply marks a server resource, and a URL ending in .ics
                    // is accepted as a calendar file; anything else fails with
                    // NotDavResourceException.
                    if (options.isNotEmpty())
                        emitter.onSuccess(correctedRootUrl)
                    else if (correctedRootUrl.endsWith(".ics")) {
                        emitter.onSuccess(correctedRootUrl)
                    } else emitter.onError(NotDavResourceException())

                } catch (e: IOException) {
                    emitter.onError(e)
                }
            }

    override fun currentAuthAccount(): Single<String> {
        // The account is read when this method is called, not on subscription.
        return Single.just(client.authenticatedAccount())
    }

    override fun disconnect(): Completable {
        return Completable.fromAction {
            client.close()
        }
    }

    override fun discoverSRV(domain: String): Single<String> {
        return Single.create {
            try {
                // Resolves the domain with an SRV lookup and emits whatever URL the lookup
                // returns.
                val url = lookup.lookup(domain, LookupType.SRV)
                it.onSuccess(url)
            } catch (e: IOException) {
                it.onError(e)
            }
        }
    }

    override fun discoverWellKnown(url: String): Single<String> {
        return Single.create {
            try {
                // The MX lookup result is the base that WellKnown parses; an empty parsed path is
                // reported as an IOException.
                val baseUrl = lookup.lookup(url, LookupType.MX)
                val wellKnownPath = wellKnown.parseWellKnown(baseUrl)
                if (wellKnownPath.isNotEmpty()) {
                    it.onSuccess(wellKnownPath)
                } else {
                    it.onError(IOException())
                }
            } catch (e: Exception) {
                it.onError(e)
            }
        }
    }

    override fun get(
        rootUrl: String,
        calendarUrl: String,
        hrefEtagWrappers: List<HrefEtagWrapper>,
        hasMultiget: Boolean
    ): Observable<List<EventWrapper>> {
        // An empty request returns one empty list and makes no server call.
        if (hrefEtagWrappers.isEmpty()) return Observable.just(listOf<EventWrapper>())

        return if (hasMultiget) {
            // All hrefs are fetched in one multiget against the collection URL with a trailing
            // slash. Observable.just takes an already computed value, so the request runs when get
            // is called.
            val url = pullHost(rootUrl) + calendarUrl + "/"
            val hrefs = MutableList(hrefEtagWrappers.size) { i -> hrefEtagWrappers[i].href }
            Observable.just(client.multiGet(url, hrefs))
                .flatMap { it -> Observable.fromIterable(it) }
                .map { it -> mapper.map(it.content(), it.etag(), false, it.name()) }
                .toList()
                .toObservable()
        } else {
            // Without multiget, one GET per href runs on subscription, and the results are
            // collected in input order into one list.
            Observable.fromIterable(hrefEtagWrappers)
                .map { it ->
                    val response = client.get(pullHost(rootUrl) + it.href)
                    mapper.map(response, it.etag, false, it.name)
                }
                .toList()
                .toObservable()
        }
    }

    override fun getCalendarFromFile(url: String): Maybe<CalendarFromFileWrapper> =
            Maybe.just(mapper.map(client.get(url)))

    override fun getCalendarInfo(rootUrl: String, calendarUrl: String): Maybe<Calendar> =
        Maybe.create { emitter ->
            val res = client.getCalendarInfo(if (calendarUrl.isNotEmpty()) pullHost(rootUrl) else rootUrl, calendarUrl)
            if (res.isNotEmpty()) {
                emitter.onSuccess(CalendarInfoItem(res))
            }
            emitter.onComplete()
        }

    override fun getCalendars(principalUrl: String): Observable<Calendar> =
            Observable.create { emitter ->
                val calendarHomeUrl = client.findCalendarHomeUrl(pullHost(principalUrl), principalUrl)
                val calendars = client.getCalendars(pullHost(principalUrl), calendarHomeUrl ?: "")
                for (calendar in calendars) {
                    emitter.onNext(CalendarItem(calendar))
                }
                emitter.onComplete()
            }

    override fun getCalendarsByCollection(collectionUrl: String): Observable<Calendar> =
            Observable.create { emitter ->
                val principalUrl = client.getCurrentPrincipal(collectionUrl).principalUrl()
                val calendarHomeUrl = client.findCalendarHomeUrl(pullHost(collectionUrl), principalUrl)
                val calendars = client.getCalendars(pullHost(collectionUrl), calendarHomeUrl ?: "")
                for (calendar in calendars) {
                    emitter.onNext(CalendarByCollectionItem(calendar))
                }
                emitter.onComplete()
            }

    private fun pullHost(url: String): String {
        val u = URI.create(url)
        return u.scheme + "://" + URI.create(url).rawAuthority
    }

    override fun getContentType(url: String): Single<String> = Single.just(client.getContentType(url))

    override fun getCurrentPrincipal(rootUrl: String): Single<Principal> {
        return Single.create { emitter ->
            val principalUrl = client.findCurrentPrincipalUrl(rootUrl)
            // The principal path is resolved against the host of rootUrl before its properties are
            // fetched.
            val davPrincipal = client.getCurrentPrincipal(pullHost(rootUrl) + principalUrl)
            emitter.onSuccess(PrincipalImpl(davPrincipal.displayname(), davPrincipal.principalUrl()))
        }
    }

    override fun getDefaultCalendar(rootUrl: String): Single<Calendar> {
        return Single.create { emitter ->
            val res = client.getDefaultCalendar(rootUrl)
            emitter.onSuccess(DefaultCalendarItem(res))
        }
    }

    /**
     * The server filters by DATE_FORMAT's start-of-day text. Only name, href and etag of each hit
     * are kept, and failures go to getEventByTimeRangeErrorHandler.
     */
    override fun getEventByTimeRange(rootUrl: String, url: String, startDate: Date): Observable<List<HrefEtagWrapper>> =
        Observable.fromCallable {
            val response =
                client.getEventsFromDate(rootUrl, url, DATE_FORMAT.format(startDate))

            response.map { HrefEtagWrapper(it.name(), it.calendarUrl(), it.etag()) }
        }.onErrorResumeNext(getEventByTimeRangeErrorHandler)

    override fun getEventByUID(url: String, UID: String): Maybe<EventWrapper> {
        return Maybe.create { emitter ->
            try {
                val res = client.getEventByUID("", url, UID)
                if (res.isNotEmpty())
                    // Only the first match is mapped, keeping its deleted flag; with no match the
                    // Maybe completes empty.
                    emitter.onSuccess(mapper.map(res[0].content(), res[0].etag(), res[0].isDeleted(), res[0].name()))

                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun getEventsEtags(rootUrl: String, url: String): Observable<List<HrefEtagWrapper>> {
        // Runs the query when the method is called; the list of href and etag pairs is emitted
        // once.
        val res = client.getEvents(if (url.isNotEmpty()) pullHost(rootUrl) else rootUrl, url)
        return Observable.just(res.map { HrefEtagWrapper(it.name(), it.calendarUrl(), it.etag()) })
    }

    override fun getResourceType(url: String): Single<Int> {
        return Single.create<List<String>> { emitter ->
            try {
                // A URL ending in ics, in any letter case, or served as text/calendar skips the
                // resource type query and is treated as a single calendar file.
                if (url.endsWith("ics", true) || client.getContentType(url) == "text/calendar") {
                    emitter.onSuccess(Collections.singletonList(""))
                } else
                    emitter.onSuccess(client.getResourceType(url))
            } catch (e: SardineException) {
                when (e.statusCode) {
                    401 -> emitter.onError(UnauthorizedException())
                    else -> emitter.onError(IOException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.map(resourceTypeMapper)
    }

    override fun list(rootUrl: String, url: String): Observable<List<HrefEtagWrapper>> {
        // Like getEventsEtags, the listing runs when the method is called and is emitted once as a
        // list.
        val res = client.list(if (url.isNotEmpty()) pullHost(rootUrl) else rootUrl, url)
        return Observable.just(res.map { HrefEtagWrapper(it.name(), it.calendarUrl(), it.etag()) })
    }

    override fun putEvent(eventUrl: String, event: String, etag: String): Completable {
        // The value returned by put is discarded; only its completion or exception reaches the
        // caller.
        return Completable.fromCallable { client.put(eventUrl, event, etag) }
    }

    override fun reportSyncToken(rootUrl: String, calendarUrl: String): Maybe<String> {
        return Maybe.create { emitter ->

            val res = client.getSyncToken(pullHost(rootUrl), calendarUrl)

            // An empty token completes the Maybe without a value, so callers can tell a server
            // with no token.
            if (res.isNotEmpty()) {
                emitter.onSuccess(res)
            }
            emitter.onComplete()
        }
    }

    override fun syncCollection(rootUrl: String, calendarUrl: String, syncToken: String): Observable<EventWrapper> {

        // Runs when the method is called. The hrefs of changed items go to one multiget, and each
        // result is emitted as a separate EventWrapper with its deleted flag kept.
        val res = client.syncCollection(pullHost(rootUrl), calendarUrl, syncToken)

        val hrefs = res.map { it.calendarUrl() }
        return client.multiGet(pullHost(rootUrl) + calendarUrl + "/", hrefs).map {
            mapper.map(
                it.content(),
                it.etag(),
                it.isDeleted(), it.name()
            )
        }.toObservable()
    }
}
