/*
 * Robolectric tests of the CalDAV sync against a real Radicale server started for each test. Each
 * test seeds the server through Radicale's helpers, adds an account, runs syncByEmail through
 * sync() and reads the provider tables back with rows(). The cases cover a first import with
 * attendees and reminders, the ctag shortcut, and edits and deletions made on the server. They
 * also cover upload of an event made on the device, refusal of a write with a stale ETag, a single
 * .ics URL used as the calendar, and exceptions of a recurring event.
 */
package com.bravenix.calendar

import android.content.ContentValues
import android.provider.CalendarContract.Attendees
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.bravenix.calendar.api.SyncResult
import com.bravenix.calendar.remote.connection.SardineClient
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = TestCalendarApp::class)
class CalendarSyncTest {
    private lateinit var radicale: Radicale
    private lateinit var app: TestCalendarApp
    /**
     * Same address as Radicale's default user, so the account logs in as the server's only user.
     */
    private val email = "alice@example.org"

    @Before
    fun setUp() {
        radicale = Radicale()
        app = RuntimeEnvironment.getApplication() as TestCalendarApp
    }

    @After
    fun tearDown() = radicale.stop()

    /**
     * Runs the sync on an io thread and blocks until its SyncResult, whose inserted, updated and
     * deleted counts the tests check.
     */
    private fun sync(): SyncResult = app.interactor.syncByEmail(email).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Returns one column of each matching row as strings, in cursor order. Because
     * generateSequence stops at the first null, a null value also ends the list.
     */
    private fun rows(uri: android.net.Uri, column: String, selection: String? = null, args: Array<String>? = null): List<String> =
        app.contentResolver.query(uri, arrayOf(column), selection, args, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun syncByEmailBringsServerEventsToTheDeviceAndFollowsChanges() {
        radicale.mkcalendar("work", "Work")
        radicale.put("work/ev1.ics", Radicale.event("ev1", "Planning", Radicale.PEOPLE))
        radicale.put("work/ev2.ics", Radicale.event("ev2", "Review"))
        app.addAccount(email, radicale.password, radicale.principal)

        // the client starts without credentials: the 401 makes the sync log in with the account's password
        val first = sync()
        // The two VEVENTs on the server, ev1 and ev2, give two inserted events.
        assertEquals(2, first.inserted)
        assertEquals(listOf("Work"), rows(Calendars.CONTENT_URI, Calendars.CALENDAR_DISPLAY_NAME))
        assertEquals(setOf("Planning", "Review"), rows(Events.CONTENT_URI, Events.TITLE).toSet())
        val planning = rows(Events.CONTENT_URI, Events._ID, "${Events.UID_2445} = ?", arrayOf("ev1")).single()
        // PEOPLE names Bob as its only ATTENDEE, and the test expects just his address for this
        // event, so the ORGANIZER line adds no attendee row.
        assertEquals(listOf("bob@example.org"), rows(Attendees.CONTENT_URI, Attendees.ATTENDEE_EMAIL, "${Attendees.EVENT_ID} = ?", arrayOf(planning)))
        // PARTSTAT=ACCEPTED is stored as 1, the provider's accepted status.
        assertEquals(listOf("1"), rows(Attendees.CONTENT_URI, Attendees.ATTENDEE_STATUS, "${Attendees.EVENT_ID} = ?", arrayOf(planning)))
        // TRIGGER:-PT15M becomes a reminder of 15 minutes.
        assertEquals(listOf("15"), rows(Reminders.CONTENT_URI, Reminders.MINUTES, "${Reminders.EVENT_ID} = ?", arrayOf(planning)))

        // nothing changed on the server: the ctag stops the sync early
        assertEquals(0, sync().let { it.inserted + it.updated + it.deleted })

        // changed and deleted on the server
        radicale.put("work/ev1.ics", Radicale.event("ev1", "Planning moved", Radicale.PEOPLE))
        assertTrue(radicale.request("DELETE", "work/ev2.ics").isSuccessful)
        val second = sync()
        // ev1 changed and ev2 was removed, which gives one update and one deletion.
        assertEquals(1, second.updated)
        assertEquals(1, second.deleted)
        assertEquals(listOf("Planning moved"), rows(Events.CONTENT_URI, Events.TITLE))

        // made on the device: goes up to the server
        val calendarId = rows(Calendars.CONTENT_URI, Calendars._ID).single()
        app.contentResolver.insert(Events.CONTENT_URI, ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId.toLong())
            put(Events.TITLE, "Lunch")
            put(Events.ORGANIZER, email)
            // DTEND minus DTSTART is 3,600,000 ms, so this is a one-hour event.
            put(Events.DTSTART, 1_768_000_000_000L)
            put(Events.DTEND, 1_768_003_600_000L)
            put(Events.EVENT_TIMEZONE, "UTC")
        })
        sync()
        // The collection body is read with a GET; finding the summary there shows the device event
        // was uploaded.
        assertTrue(radicale.body("work/").contains("SUMMARY:Lunch"))
        val lunchUid = rows(Events.CONTENT_URI, Events.UID_2445, "${Events.TITLE} = ?", arrayOf("Lunch")).single()
        // The UID given to the device row is the one now on the server, which links the two
        // copies.
        assertTrue(radicale.body("work/").contains("UID:$lunchUid"))
        // The two rows are Planning moved and Lunch, so the upload added no duplicate row.
        assertEquals(2, rows(Events.CONTENT_URI, Events.TITLE).size)
    }

    @Test
    fun anUpdateWithAnOutdatedEtagLeavesAnotherClientsChange() {
        radicale.mkcalendar("work", "Work")
        // The ETag of the first version, kept before another write replaces it.
        val etag = radicale.request("PUT", "work/ev1.ics", Radicale.event("ev1", "Planning")).header("ETag")!!
        radicale.put("work/ev1.ics", Radicale.event("ev1", "Planning moved"))
        val client = SardineClient().apply { setCredentials(email, radicale.password) }
        // A put that carries the stale etag must fail with IOException.
        assertThrows(IOException::class.java) { client.put(radicale.principal + "work/ev1.ics", Radicale.event("ev1", "Planning again"), etag) }
        assertTrue(radicale.body("work/ev1.ics").contains("SUMMARY:Planning moved"))
    }

    @Test
    fun icsInvitationLandsInTheDeviceCalendar() {
        radicale.mkcalendar("work", "Work")
        radicale.put("work/invite.ics", Radicale.event("inv1", "Kick-off", Radicale.PEOPLE, calName = "Invitations"))
        val url = radicale.principal + "work/invite.ics"
        // The account's URL is the .ics file itself rather than the principal, and auth is called
        // with it before syncing.
        app.addAccount(email, radicale.password, url)
        app.interactor.auth(url, email, radicale.password).subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals(1, sync().inserted)
        // The calendar name comes from X-WR-CALNAME, not from the collection's display name Work.
        assertEquals(listOf("Invitations"), rows(Calendars.CONTENT_URI, Calendars.NAME))
        assertEquals(listOf("Kick-off"), rows(Events.CONTENT_URI, Events.TITLE))
        assertEquals(1, rows(Attendees.CONTENT_URI, Attendees.ATTENDEE_EMAIL).size)
    }
    @Test
    fun exceptionsOfARecurringEventFollowTheServer() {
        // The master repeats daily, three times. moved is an exception for the second occurrence,
        // identified by RECURRENCE-ID, and it starts two hours later than planned.
        val master = "BEGIN:VEVENT\r\nUID:daily\r\nDTSTAMP:20260101T000000Z\r\nDTSTART:20260110T100000Z\r\n" +
            "DTEND:20260110T110000Z\r\nRRULE:FREQ=DAILY;COUNT=3\r\nSUMMARY:Stand-up\r\nEND:VEVENT\r\n"
        val moved = "BEGIN:VEVENT\r\nUID:daily\r\nDTSTAMP:20260101T000000Z\r\nRECURRENCE-ID:20260111T100000Z\r\n" +
            "DTSTART:20260111T120000Z\r\nDTEND:20260111T130000Z\r\nSUMMARY:Stand-up later\r\nEND:VEVENT\r\n"
        // Wraps the given VEVENTs in one VCALENDAR, so the master and its exception share a single
        // file.
        fun calendar(vararg events: String) = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\n" + events.joinToString("") + "END:VCALENDAR\r\n"
        radicale.mkcalendar("work", "Work")
        radicale.put("work/daily.ics", calendar(master, moved))
        app.addAccount(email, radicale.password, radicale.principal)

        assertEquals(2, sync().inserted)
        // Exactly one row has no ORIGINAL_SYNC_ID, and that row carries the RRULE.
        assertEquals(listOf("FREQ=DAILY;COUNT=3"), rows(Events.CONTENT_URI, Events.RRULE, "${Events.ORIGINAL_SYNC_ID} IS NULL", null))
        // 1768125600000 is the RECURRENCE-ID instant in epoch milliseconds, so this query finds
        // the exception row.
        assertEquals(listOf("Stand-up later"), rows(Events.CONTENT_URI, Events.TITLE, "${Events.ORIGINAL_INSTANCE_TIME} = ?", arrayOf("1768125600000")))

        // the exception is dropped on the server
        radicale.put("work/daily.ics", calendar(master))
        // Rewriting the file without the exception deletes the exception's row and counts the
        // master as updated.
        val result = sync()
        assertEquals(1, result.deleted)
        assertEquals(1, result.updated)
        assertEquals(listOf("Stand-up"), rows(Events.CONTENT_URI, Events.TITLE))
    }
}
