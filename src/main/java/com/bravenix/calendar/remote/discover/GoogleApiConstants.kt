/*
 * Fixed base URL, ending in a slash, for CalDAV requests to Google.
 */
package com.bravenix.calendar.remote.discover

const val CALDAV = "https://apidata.googleusercontent.com/caldav/v2/"
