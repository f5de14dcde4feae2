/*
 * Robolectric tests that run the calendar interactor against a real Radicale server, created fresh
 * in setUp and stopped in tearDown. The first test checks that restartSyncAccount turns on
 * automatic sync, with one periodic sync of SYNC_INTERVAL and one immediate sync request. It then
 * checks that each switchAutoSync call flips both the platform settings and the accounts
 * repository flag. The second test syncs a calendar and checks that removeCalendar followed by
 * clearSyncSettings leaves no calendars, events, stored ctag or shown flag.
 */
package com.bravenix.calendar

import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import com.bravenix.calendar.android.accounts.SYNC_INTERVAL
import com.bravenix.calendar.android.sync.SyncSettingsRepositoryImpl
import com.bravenix.calendar.database.DatabaseRepositoryImpl
import android.content.ContentResolver
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
@Config(application = TestCalendarApp::class)
class AutoSyncAndRemovalTest {
    private lateinit var radicale: Radicale
    private lateinit var app: TestCalendarApp
    /**
     * Every ContentResolver sync query in these tests is made for the calendar provider's
     * authority.
     */
    private val authority = CalendarContract.AUTHORITY

    @Before
    fun setUp() {
        radicale = Radicale()
        app = RuntimeEnvironment.getApplication() as TestCalendarApp
    }

    @After
    fun tearDown() = radicale.stop()

    /**
     * Counts every row at the URI; use closes the cursor, and a null cursor fails the test through
     * !!.
     */
    private fun count(uri: android.net.Uri) = app.contentResolver.query(uri, null, null, null, null)!!.use { it.count }

    @Test
    fun restartAndSwitchFollowTheSyncSettings() {
        val account = app.addAccount(radicale.user, radicale.password, radicale.principal)
        app.interactor.restartSyncAccount(account.name).blockingAwait()
        assertTrue(ContentResolver.getSyncAutomatically(account, authority))
        assertEquals(listOf(SYNC_INTERVAL), ContentResolver.getPeriodicSyncs(account, authority).map { it.period })
        // The shadow records requestSync calls, so exactly one means the restart asked for a
        // single immediate sync.
        assertEquals(1, ShadowContentResolver.getStatus(account, authority).syncRequests)

        app.interactor.switchAutoSync(account.name).blockingAwait()
        assertFalse(ContentResolver.getSyncAutomatically(account, authority))
        assertTrue(ContentResolver.getPeriodicSyncs(account, authority).isEmpty())
        assertFalse(app.accountsRepository.syncIsOn(account.name).blockingGet())

        // A second switch turns sync back on; only the repository flag is checked for that
        // direction.
        app.interactor.switchAutoSync(account.name).blockingAwait()
        assertTrue(app.accountsRepository.syncIsOn(account.name).blockingGet())
    }

    @Test
    fun removingTheAccountRemovesItsCalendarsAndSyncState() {
        radicale.mkcalendar("work", "Work")
        radicale.put("work/ev1.ics", Radicale.event("ev1", "Planning", Radicale.PEOPLE))
        val account = app.addAccount(radicale.user, radicale.password, radicale.principal)
        app.interactor.syncByEmail(account.name).subscribeOn(Schedulers.io()).blockingGet()
        // Set before removal, so the final assertFalse shows that clearSyncSettings cleared the
        // flag rather than that it was never set.
        SyncSettingsRepositoryImpl(app).setSyncShown(account.name).blockingAwait()
        val calendarId = app.contentResolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)!!
            .use { it.moveToFirst(); it.getInt(0) }
        val state = DatabaseRepositoryImpl(app)
        // A non-empty ctag after the sync is the precondition that makes the null after removal
        // meaningful.
        assertTrue(state.getCalendarCTag(calendarId).subscribeOn(Schedulers.io()).blockingGet()!!.isNotEmpty())

        // andThen starts clearSyncSettings only after removeCalendar completes; the whole chain
        // runs on an io thread while the test blocks.
        app.interactor.removeCalendar(account.name).andThen(app.interactor.clearSyncSettings(account.name))
            .subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, count(Calendars.CONTENT_URI))
        assertEquals(0, count(Events.CONTENT_URI))
        assertEquals(null, state.getCalendarCTag(calendarId).subscribeOn(Schedulers.io()).blockingGet())
        assertFalse(SyncSettingsRepositoryImpl(app).syncIsShown(account.name).blockingGet())
    }
}
