/*
 * Drives the settings screen for one calendar account with Robolectric, against a Radicale
 * instance that is created for each test and stopped after it. The single test clicks connect
 * three times: first with the address field empty, then with a malformed URL, then with the
 * server's principal. Once the activity closes, it checks three things: the address was stored for
 * the account, automatic sync was switched on, and exactly one sync was requested.
 */
package com.bravenix.calendar

import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import com.bravenix.calendar.android.R
import com.bravenix.calendar.android.notification.ACCOUNT_EXTRA
import com.bravenix.calendar.android.ui.SettingsActivity
import android.content.ContentResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
@Config(application = TestCalendarApp::class)
class SettingsActivityTest {
    private lateinit var radicale: Radicale
    private lateinit var app: TestCalendarApp

    @Before
    fun setUp() {
        radicale = Radicale()
        app = RuntimeEnvironment.getApplication() as TestCalendarApp
    }

    @After
    fun tearDown() = radicale.stop()

    @Test
    fun enteredAddressIsCheckedAndTheSyncRestarts() {
        // Passing null skips saving any URL, so the address asserted at the end can only have come
        // from the screen.
        val account = app.addAccount(radicale.user, radicale.password, null)
        val intent = Intent(app, SettingsActivity::class.java).putExtra(ACCOUNT_EXTRA, account)
        Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val error = activity.findViewById<View>(R.id.calendar_server_error)!!

            // an empty address is refused before any request
            activity.findViewById<View>(R.id.calendar_server_connect)!!.performClick()
            assertEquals(View.VISIBLE, error.visibility)
            assertFalse(activity.isFinishing)
            // Typing into the field is expected to hide the error left by the previous click,
            // which is why GONE is asserted before each click. The loop then polls every 50 ms and
            // idles the main looper so results posted from background work get delivered. It stops
            // when the condition holds or after 30 seconds, and it never fails on timeout itself;
            // the asserts after each call decide.
            fun connect(address: String, until: () -> Boolean) {
                activity.findViewById<EditText>(R.id.calendar_server_address)!!.setText(address)
                assertEquals(View.GONE, error.visibility)
                activity.findViewById<View>(R.id.calendar_server_connect)!!.performClick()
                val deadline = System.currentTimeMillis() + 30_000
                while (!until() && System.currentTimeMillis() < deadline) {
                    Thread.sleep(50)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }

            // an address that is no URL fails the check with an error shown, not a crash
            connect("http://bad host/") { error.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, error.visibility)
            assertFalse(activity.isFinishing)

            // Success is recognised by the activity finishing, because the error view is already
            // hidden by the typing and so cannot signal anything.
            connect(radicale.principal) { activity.isFinishing }
            assertTrue(activity.isFinishing)
            assertEquals(View.GONE, error.visibility)
        }
        assertEquals(radicale.principal, app.accountsRepository.getCalendarUrl(account.name).blockingGet())
        assertTrue(ContentResolver.getSyncAutomatically(account, CalendarContract.AUTHORITY))
        // The count covers all three clicks together, so the refused addresses must not have added
        // requests of their own.
        assertEquals(1, ShadowContentResolver.getStatus(account, CalendarContract.AUTHORITY).syncRequests)
    }
}
