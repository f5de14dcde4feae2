/*
 * Exercises the calendar sync adapter the way the system's sync manager would. SyncService is
 * created with Robolectric, the binder it returns from onBind is used as an ISyncAdapter, and
 * performSync starts a sync on it and blocks until the adapter reports through ISyncContext. Each
 * test seeds a Radicale instance and an account from TestCalendarApp, then runs a sync. It then
 * reads the SyncResult stats and the notification posted under the account's hash code, following
 * that notification's content intent or action where one exists.
 */
package com.bravenix.calendar

import android.accounts.Account
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.provider.CalendarContract
import com.bravenix.calendar.android.notification.ACCOUNT_EXTRA
import com.bravenix.calendar.android.sync.SyncService
import com.bravenix.calendar.android.ui.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowContentResolver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = TestCalendarApp::class)
class SyncAdapterTest {
    private lateinit var radicale: Radicale
    private lateinit var app: TestCalendarApp
    private lateinit var binder: IBinder

    @Before
    fun setUp() {
        radicale = Radicale()
        app = RuntimeEnvironment.getApplication() as TestCalendarApp
        // onBind gets an empty Intent, and the binder it returns is reused by every performSync
        // call in a test, so consecutive syncs go to the same adapter.
        binder = Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent())
    }

    @After
    fun tearDown() = radicale.stop()

    private fun performSync(account: Account) = performSync(binder, account)

    /**
     * The adapter is expected to post under account.hashCode() as the notification id, giving each
     * account one slot that a later sync replaces or cancels.
     */
    private fun notification(account: Account): Notification =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(account.hashCode())

    /**
     * Calling toString on the nullable CharSequence turns a missing title into the text "null"
     * instead of throwing, so the assertion message shows it.
     */
    private fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun serviceIsListedAndItsAdapterSyncsTheAccount() {
        // This checks the manifest: single() requires exactly one service in this package to
        // answer the SyncAdapter action, and its meta-data must name an XML resource.
        val services = app.packageManager.queryIntentServices(
            Intent("android.content.SyncAdapter").setPackage(app.packageName), PackageManager.GET_META_DATA)
        assertEquals(SyncService::class.java.name, services.single().serviceInfo.name)
        val parser = app.resources.getXml(services.single().serviceInfo.metaData.getInt("android.content.SyncAdapter"))
        // Skips parser events until the parser is on the sync-adapter start tag, where
        // contentAuthority is read in the android namespace.
        while (parser.name != "sync-adapter") parser.next()
        assertEquals(CalendarContract.AUTHORITY, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "contentAuthority"))

        // One calendar holding one event, so the first sync is expected to insert exactly one row
        // and hit no I/O errors.
        radicale.mkcalendar("work", "Work")
        radicale.put("work/ev1.ics", Radicale.event("ev1", "Planning"))
        val account = app.addAccount(radicale.user, radicale.password, radicale.principal)

        val result = performSync(account)
        assertEquals(1L, result.stats.numInserts)
        assertEquals(0L, result.stats.numIoExceptions)
        assertEquals("Calendar synced", title(notification(account)))

        // later syncs clear the notification instead of announcing again
        performSync(account)
        assertEquals(null, shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(account.hashCode()))
    }

    @Test
    fun refusedPasswordCountsAsIoErrorAndLeadsToTheSettings() {
        // The URL is right but the password is not, so the server refuses the login. That refusal
        // must count as an I/O exception and produce a notification whose tap opens
        // SettingsActivity for this same account.
        val account = app.addAccount(radicale.user, "wrong", radicale.principal)
        val result = performSync(account)
        assertEquals(1L, result.stats.numIoExceptions)
        val n = notification(account)
        assertEquals("Cannot reach the calendar server", title(n))
        // savedIntent is the Intent Robolectric recorded when the PendingIntent was created, so
        // its target and extras can be checked without sending it.
        val settings = shadowOf(n.contentIntent).savedIntent
        assertEquals(SettingsActivity::class.java.name, settings.component!!.className)
        assertEquals(account, settings.getParcelableExtra<Account>(ACCOUNT_EXTRA))
    }

    @Test
    fun otherFailureIsADatabaseErrorWithARetryAction() {
        // an address the client cannot parse fails outside I/O
        val account = app.addAccount(radicale.user, radicale.password, "calendar.example.org")
        // The address has no scheme, so the failure is expected to be reported as databaseError
        // rather than in numIoExceptions, with a single Retry action.
        val result = performSync(account)
        assertTrue(result.databaseError)
        val n = notification(account)
        assertEquals("Calendar sync failed", title(n))
        assertEquals("Retry", n.actions.single().title.toString())

        // Sending the action and idling the main looper lets its target run. The result must be
        // one sync request for the account, carrying SYNC_EXTRAS_MANUAL.
        n.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowContentResolver.getStatus(account, CalendarContract.AUTHORITY).syncRequests)
        assertTrue(ShadowContentResolver.getStatus(account, CalendarContract.AUTHORITY).syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL))
    }
}

/** Starts a sync through the binder the service hands to the system and waits for its result. */
fun performSync(binder: IBinder, account: Account): SyncResult {
    // onFinished may run on another thread. countDown and await order its write of result before
    // the read here, and await gives up after 60 seconds.
    val done = CountDownLatch(1)
    var result: SyncResult? = null
    ShadowBinder.setCallingUid(Process.SYSTEM_UID) // the sync manager is the system
    // asInterface on an in-process Stub hands back the local object, so startSync runs in this
    // process; heartbeats are ignored.
    ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
        override fun sendHeartbeat() {}
        override fun onFinished(syncResult: SyncResult) {
            result = syncResult
            done.countDown()
        }
    }, CalendarContract.AUTHORITY, account, Bundle())
    // The system UID is cleared as soon as startSync returns, so it covers only that call and not
    // the wait or later binder calls in the test.
    ShadowBinder.reset()
    assertTrue(done.await(60, TimeUnit.SECONDS))
    // the adapter forgets a finished sync thread only after reporting it
    if (result!!.syncAlreadyInProgress) return Thread.sleep(100).let { performSync(binder, account) }
    return result!!
}
