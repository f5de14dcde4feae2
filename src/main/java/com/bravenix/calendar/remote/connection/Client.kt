package com.bravenix.calendar.remote.connection

import com.bravenix.calendar.remote.resources.DavPrincipal
import com.bravenix.calendar.remote.resources.DavResource
import java.io.IOException

interface Client {

    /**
     * Sets credential which will be used to authenticate on server.
     *
     * @param [user] Login.
     * @param [password] Password.
     */
    fun setCredentials(user: String, password: String)

    /**
     * Closes Http client.
     */
    fun close()

    /**
     * Finds current principal url from given url.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @return Main url to [DavPrincipal] if request was successful. Otherwise null.
     */
    @Throws(IOException::class)
    fun findCurrentPrincipalUrl(rootUrl: String): String?

    /**
     * Finds main calendar home set url.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [principalUrl] Url to user detail.
     * @return Main url which point to calendar home set. Otherwise null.
     */
    @Throws(IOException::class)
    fun findCalendarHomeUrl(rootUrl: String, principalUrl: String): String?

    /**
     * Get all available calendars for user.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [url] Url to set of user calendars.
     * @return List of [DavResource]s where every resource is a part of set of all user's calendars.
     */
    @Throws(IOException::class)
    fun getCalendars(rootUrl: String, url: String): List<DavResource>

    /**
     * Get default calendar for user.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @return [DavResource] which point to main calendar.
     */
    @Throws(IOException::class)
    fun getDefaultCalendar(rootUrl: String): DavResource

    /**
     * Send PUT request in collection pointed by given url with given [etag].
     *
     * @param [url] Url to calendar in which event must be saved.
     * @param [event] Event in iCalendar format.
     * @param [etag] Etag of event.
     */
    @Throws(IOException::class)
    fun put(url: String, event: String, etag: String)

    /**
     * Send GET request to server to obtain resource specified by url.
     *
     * @param [url] Url to resource (calendar, home-set, etc).
     * @return [String] that contains response data.
     */
    @Throws(IOException::class)
    fun get(url: String): String

    /**
     * Get info about all etags of each event in collection specified by url.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarUrl] Url to calendar.
     * @param [date] [String] that represent date.
     * @return List of [DavResource]s that contains info about etag of each resource.
     */
    @Throws(IOException::class)
    fun getEtags(rootUrl: String, calendarUrl: String, date: String): List<DavResource>

    /**
     * Get events from calendar by url.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarUrl] Url to calendar.
     * @return List of [DavResource]s that contains events.
     */
    @Throws(IOException::class)
    fun getEvents(rootUrl: String, calendarUrl: String): List<DavResource>

    /**
     * Get etags of events which dtend property > given date.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarUrl] Url to calendar.
     * @param [date] [String] that represent date in ISO8601 format.
     * @return List of [DavResource]s that contains etags of events.
     */
    @Throws(IOException::class)
    fun getEtagsFromDate(rootUrl: String, calendarUrl: String, date: String): List<DavResource>

    /**
     * Get events which dtend property > given date.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarUrl] Url to calendar.
     * @param [date] [String] that represent date in ISO8601 format.
     * @return List of [DavResource]s which contains events.
     */
    @Throws(IOException::class)
    fun getEventsFromDate(rootUrl: String, calendarUrl: String, date: String): List<DavResource>

    /**
     * Get events by their UID. Since event could be recurrent, there might more than one instance of that event.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarUrl] Url to calendar.
     * @param [UID] Universal id of event.
     * @return List of [DavResource]s that contains events.
     */
    @Throws(IOException::class)
    fun getEventByUID(rootUrl: String, calendarUrl: String, UID: String): List<DavResource>

    /**
     * Gets reports that server supports, authenticating with given credentials.
     *
     * @param [username] Username that is using for autorization.
     * @param [password] User password.
     * @param [rootUrl] Url to root directory of resources.
     * @return List of report supported by server.
     */
    @Throws(IOException::class)
    fun options(username: String, password: String, rootUrl: String): List<String>

    /**
     * Gets list of resources in collection.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarUrl] Url to calendar.
     * @return List of resources in current collection.
     */
    @Throws(IOException::class)
    fun list(rootUrl: String, calendarUrl: String): List<DavResource>

    /**
     * Gets [DavPrincipal] to obtain current principal url.
     *
     * @param [url] Url to resource (calendar, home-set, etc).
     * @return [DavPrincipal] of current user.
     */
    @Throws(IOException::class)
    fun getCurrentPrincipal(url: String): DavPrincipal

    /**
     * Gets info about calendars, such as their names and colors.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [url] Url to resource (calendar, home-set, etc).
     * @return List of [DavResource]s that contains calendars.
     */
    @Throws(IOException::class)
    fun getCalendarInfo(rootUrl: String, url: String): List<DavResource>

    /**
     * Gets current resource type.
     *
     * @param [url] Url to resource (calendarName, home-set, etc).
     * @return [List] of [String] that contains names of resource types.
     */
    @Throws(IOException::class)
    fun getResourceType(url: String): List<String>

    /**
     * Gets [syncToken] for cached collections.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarUrl] Url to calendar.
     * @return [String] that represents current synchronization token.
     */
    @Throws(IOException::class)
    fun getSyncToken(rootUrl: String, calendarUrl: String): String

    /**
     * Gets resources that was modified since last request. This collection can be combined with etag-collection.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarUrl] Url to calendar.
     * @param [syncToken] Current [syncToken].
     * @return [List] of [DavResource]s that was changed.
     */
    @Throws(IOException::class)
    fun syncCollection(rootUrl: String, calendarUrl: String, syncToken: String): List<DavResource>

    /**
     * Gets supported by server reports.
     *
     * @param [rootUrl] Url to root directory of resources.
     * @param [calendarsHomeUrl] Url to set of user calendars.
     * @return [List] of [String]s, names of reports.
     */
    @Throws(IOException::class)
    fun supportedReportSet(rootUrl: String, calendarsHomeUrl: String): List<String>

    /**
     * Gets content type for certain resource.
     *
     * @param [url] Url to resource (calendarName, home-set, etc).
     * @return [String] that contains "Content-Type" header value.
     */
    @Throws(IOException::class)
    fun getContentType(url: String): String

    /**
     * Gets resources that defined by their urls and fetched by one request.
     *
     * @param [calendarUrl] Url to calendar.
     * @param [urls] [List] of [String]s that represents relative urls of resources.
     * @return [List] of [DavResource]s that contains fetched data.
     */
    @Throws(IOException::class)
    fun multiGet(calendarUrl: String, urls: List<String>): List<DavResource>

    /**
     * Gets current authenticated account.
     *
     * @return [String] that contains name of current authenticated account.
     */
    fun authenticatedAccount(): String
}
