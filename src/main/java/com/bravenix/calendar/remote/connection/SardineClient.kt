/*
 * Implements the CalDAV Client operations on top of a Sardine instance: principal and calendar
 * discovery, calendar listing, event reports, sync tokens, ETags and conditional PUT. Most methods
 * build an absolute URL by joining the scheme and authority of rootUrl (pullHost) with a
 * server-relative path, and several use rootUrl unchanged when that path is empty. The only shared
 * state is the builder and the current Sardine: setCredentials and close both replace the Sardine
 * with a fresh one built from the same builder, so credentials last until the next close.
 * getContentType and options do not use the shared Sardine; each builds its own OkHttpClient that
 * does not follow redirects.
 */
package com.bravenix.calendar.remote.connection

import com.bravenix.calendar.api.exceptions.UnauthorizedException
import com.bravenix.calendar.remote.reports.CalendarByTimeRangeReport
import com.bravenix.calendar.remote.reports.CalendarByUIDQueryReport
import com.bravenix.calendar.remote.reports.CalendarMultiget
import com.bravenix.calendar.remote.reports.CalendarQuery
import com.bravenix.calendar.remote.reports.CalendarQueryReport
import com.bravenix.calendar.remote.reports.SyncCollectionReport
import com.bravenix.calendar.remote.resources.DavPrincipal
import com.bravenix.calendar.remote.resources.DavResource
import com.bravenix.calendar.remote.resources.SardineCalDavResource
import com.bravenix.calendar.remote.resources.SardineDavPrincipal
import com.thegrizzlylabs.sardineandroid.util.SardineUtil.createQNameWithDefaultNamespace
import javax.xml.namespace.QName
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URI
import java.util.Scanner

/**
 * HTTP status code for Unauthorized.
 */
const val UNAUTHORIZED = 401

class SardineClient : Client {
  /**
   * Namespace and prefix pairs used to build QNames for CalDAV, calendarserver and Apple
   * properties; the prefixes only affect the serialized XML.
   */
  companion object {
    val CALDAV_NAMESPACE = "urn:ietf:params:xml:ns:caldav"
    val CALDAV_CUSTOM_PREFIX = "cal"

    val CS_CALDAV_NAMESPACE = "http://calendarserver.org/ns/"
    val CS_CALDAV_PREFIX = "cs"

    val APPLE_CALDAV_NAMESPACE = "http://apple.com/ns/ical/"
    val APPLE_CALDAV_PREFIX = "x1"
  }

  /**
   * Kept so that setCredentials and close can build a fresh client that has no auth interceptor.
   */
  private var builder = OkHttpClient.Builder()
  private var sardine: Sardine = Sardine(builder.build())

  // Scheme and host of the given url, e.g. "https://host"
  private fun pullHost(url: String) = URI.create(url).scheme + "://" + URI.create(url).rawAuthority

  /**
   * Sends a REPORT with Depth 1, so the query is evaluated against the collection's members; each
   * returned resource is wrapped as a SardineCalDavResource.
   */
  private fun reportEvents(url: String, query: CalendarQuery): List<DavResource> {
    val result = sardine.report(url, 1, query)

    if (!result.resources.isEmpty()) {
      return result.resources.map { SardineCalDavResource(it) }
    }
    return emptyList()
  }

  override fun authenticatedAccount(): String {
    return sardine.authenticatedAccount()
  }

  /**
   * After this, requests carry no credentials until setCredentials is called again.
   */
  override fun close() {
    sardine = Sardine(builder.build())
  }

  override fun findCalendarHomeUrl(rootUrl: String, principalUrl: String): String? {
    // Depth 0 PROPFIND on the principal for calendar-home-set; the result is the value stored
    // under "href" in the first resource's custom properties, or null when that key is absent.
    val calendarHomeSet = HashSet<QName>(
        listOf(QName(CALDAV_NAMESPACE, "calendar-home-set", CALDAV_CUSTOM_PREFIX))
    )

    val result = sardine.propfind(pullHost(rootUrl) + principalUrl, 0, calendarHomeSet)[0]
    val customProps = result.customProps
    return customProps["href"] as String?
  }

  override fun findCurrentPrincipalUrl(rootUrl: String): String? {
    return sardine.getCurrentPrincipalUrl(rootUrl)
  }

  override fun get(url: String): String {
    // Reads the whole body into one string using the platform default charset, or returns an empty
    // string for an empty body.
    val sourcesInputStream = sardine.get(url)
    // "\\A" as delimiter reads the whole stream as a single token
    Scanner(sourcesInputStream).useDelimiter("\\A").use { scanner ->
      return if (scanner.hasNext()) scanner.next() else ""
    }
  }

  /**
   * Joins rootUrl and url directly, without pullHost, so callers pass a root that holds only
   * scheme and host, as getDefaultCalendar does; with Depth 0 and the collection filter, the list
   * has at most one element.
   */
  override fun getCalendarInfo(rootUrl: String, url: String): List<DavResource> {
    val props = HashSet<QName>()
    props.add(
        createQNameWithDefaultNamespace("resourcetype")
    )
    props.add(
        createQNameWithDefaultNamespace("displayname")
    )
    props.add(
        QName(CS_CALDAV_NAMESPACE, "getctag", CS_CALDAV_PREFIX)
    )

    props.add(
        QName(APPLE_CALDAV_NAMESPACE, "calendar-color", APPLE_CALDAV_PREFIX)
    )

    return sardine.list(rootUrl + url, 0, props)
        .map { SardineCalDavResource(it) }
        .filter { it.isDavCollection() }
  }

  /**
   * Depth 1 lists the home and its members; only entries that isDavCollection accepts remain, each
   * carrying type, name, ctag and color.
   */
  override fun getCalendars(rootUrl: String, url: String): List<DavResource> {
    val props = HashSet<QName>()
    props.add(
        createQNameWithDefaultNamespace("resourcetype")
    )
    props.add(
        createQNameWithDefaultNamespace("displayname")
    )
    props.add(
        QName(CS_CALDAV_NAMESPACE, "getctag", CS_CALDAV_PREFIX)
    )

    props.add(
        QName(APPLE_CALDAV_NAMESPACE, "calendar-color", APPLE_CALDAV_PREFIX)
    )

    return sardine.list(pullHost(rootUrl) + url, 1, props)
        .map {
          SardineCalDavResource(
            it
          )
        }
        .filter { it.isDavCollection() }
  }

  /**
   * Uses a separate client with no credentials and no redirect following, so a 3xx response counts
   * as unsuccessful and gives an empty string.
   */
  override fun getContentType(url: String): String {
    val request = Request.Builder()
      .url(url)
      .get()
      .build()

    val client = OkHttpClient.Builder()
      .followRedirects(false)
      .followSslRedirects(false)
      .build()

    val call = client.newCall(request)
    val response = call.execute()
    response.use {
      if(response.isSuccessful) {
        // Drops media-type parameters, e.g. "text/calendar; charset=utf-8" becomes
        // "text/calendar"; a missing header gives an empty string.
        return response.header("content-type")?.substringBefore(";") ?: ""
      }
      return ""
    }
  }

  override fun getCurrentPrincipal(url: String): DavPrincipal {
    return SardineDavPrincipal(sardine.getCurrentPrincipal(url))
  }

  /**
   * Runs three lookups in a chain: the current principal URL, then a Depth 0 PROPFIND for
   * schedule-default-calendar-URL on it, then getCalendarInfo on the returned href, whose first
   * entry is the result.
   */
  override fun getDefaultCalendar(rootUrl: String): DavResource {
    val calendarHomeSet = HashSet<QName>(
        listOf(QName(CALDAV_NAMESPACE, "schedule-default-calendar-URL", CALDAV_CUSTOM_PREFIX))
    )

    val result = sardine.propfind(pullHost(rootUrl) + findCurrentPrincipalUrl(rootUrl), 0, calendarHomeSet)[0]
    return getCalendarInfo(pullHost(rootUrl), result.customPropsNS[createQNameWithDefaultNamespace("href")].toString())[0]
  }

  /**
   * Sends the same time-range report as getEventsFromDate.
   */
  override fun getEtags(rootUrl: String, calendarUrl: String, date: String): List<DavResource> {
    return reportEvents(pullHost(rootUrl) + calendarUrl, CalendarByTimeRangeReport(date))
  }

  override fun getEtagsFromDate(
    rootUrl: String,
    calendarUrl: String,
    date: String
  ): List<DavResource> {
    // An empty calendarUrl means rootUrl already points at the calendar and is used unchanged.
    return reportEvents(if (calendarUrl.isNotEmpty()) pullHost(rootUrl) + calendarUrl else rootUrl, CalendarByTimeRangeReport(date))
  }

  override fun getEventByUID(rootUrl: String, calendarUrl: String, UID: String): List<DavResource> {
    return reportEvents(pullHost(rootUrl) + calendarUrl, CalendarByUIDQueryReport(UID))
  }

  override fun getEvents(rootUrl: String, calendarUrl: String): List<DavResource> {
    return reportEvents(if (calendarUrl.isNotEmpty()) pullHost(rootUrl) + calendarUrl else rootUrl, CalendarQueryReport())
  }

  override fun getEventsFromDate(rootUrl: String, calendarUrl: String, date: String): List<DavResource> {
    return reportEvents(pullHost(rootUrl) + calendarUrl, CalendarByTimeRangeReport(date))
  }

  /**
   * Returns the local names of the resource types, e.g. ["collection", "calendar"] for a calendar
   * collection.
   */
  override fun getResourceType(url: String): List<String> {
    val props = HashSet<QName>()
    props.add(
        createQNameWithDefaultNamespace("resourcetype")
    )
    return sardine.propfind(url, 0, props)[0].resourceTypes.map { it.localPart }
  }

  override fun getSyncToken(rootUrl: String, calendarUrl: String): String {
    val props = HashSet<QName>()
    props.add(
        createQNameWithDefaultNamespace("sync-token")
    )
    val resource = sardine.propfind(pullHost(rootUrl) + calendarUrl, 0, props)[0]
    // An empty string when the server returned no sync-token.
    return resource.customProps["sync-token"] as String? ?: ""
  }

  /**
   * Lists the collection at Depth 1, then issues one GET per returned href and wraps each body in
   * a ListedResource, so the number of requests grows with the number of entries.
   */
  override fun list(rootUrl: String, calendarUrl: String): List<DavResource> =
      sardine.list(if (calendarUrl.isNotEmpty()) pullHost(rootUrl) + calendarUrl else rootUrl, 1, true)
          .map { pullHost(rootUrl) + it.href }
          .map { get(it) }
          .map { ListedResource(it) }

  /**
   * calendarUrl is used as given, not joined with a host; the multiget report requests the listed
   * hrefs from that collection.
   */
  override fun multiGet(
    calendarUrl: String,
    urls: List<String>
  ): List<DavResource> {
    val result = sardine.report(calendarUrl, 1, CalendarMultiget(urls))

    if (!result.resources.isEmpty()) {
      return result.resources.map { SardineCalDavResource(it) }
    }
    return emptyList()
  }

  /**
   * Uses a standalone client whose authenticator answers 401 challenges with these credentials;
   * the DAV header is split on ", ", e.g. "1, 2, calendar-access" gives ["1", "2",
   * "calendar-access"].
   */
  override fun options(username: String, password: String, rootUrl: String): List<String> {
    val client = OkHttpClient.Builder()
      .authenticator(CredentialsAuthenticator(username, password))
      .followRedirects(false)
      .followSslRedirects(false)
      .build()
    val request = Request.Builder()
      .url(rootUrl)
      .method("OPTIONS", null)
      .build()

    val call = client.newCall(request)
    val response = call.execute()
    response.use {
      if(response.isSuccessful) {
        return response.header("DAV")?.split(", ") ?: emptyList()
      } else if (response.code() == 401) {
        throw UnauthorizedException()
      } else {
        return emptyList()
      }
    }
  }

  override fun put(url: String, event: String, etag: String) {
    // The body is encoded as UTF-8 to match the declared charset, and etag makes the write
    // conditional.
    sardine.put(url, event.toByteArray(), "text/calendar; charset=utf-8", etag)
  }

  override fun setCredentials(user: String, password: String) {
    // A fresh Sardine keeps an earlier interceptor from being carried over, so
    // authenticatedAccount reports this user.
    sardine = Sardine(builder.build())
    sardine.setCredentials(user, password, true)
  }

  override fun supportedReportSet(rootUrl: String, calendarsHomeUrl: String): List<String> {
    val props = HashSet<QName>()
    props.add(
        createQNameWithDefaultNamespace("supported-report-set")
    )
    // Returns the local names of the custom property keys on the first PROPFIND resource.
    return sardine.propfind(pullHost(rootUrl) + calendarsHomeUrl, 0, props)[0].customPropsNS.keys.map { it.localPart }
  }

  override fun syncCollection(
    rootUrl: String,
    calendarUrl: String,
    syncToken: String
  ): List<DavResource> {
    // Sends a sync-collection REPORT from the given token.
    return reportEvents(pullHost(rootUrl) + calendarUrl, SyncCollectionReport(syncToken))
  }
}
