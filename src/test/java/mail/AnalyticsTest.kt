/*
 * Drives a first launch through the onboarding with analytics allowed or declined, opens a
 * delivered letter in the main window, and then reads the events that Amplitude's client still
 * holds. Both tests share one helper that returns that event list. One test looks for the
 * opened-letter event and its service property, and the other expects the list to be empty.
 */
package mail

import com.amplitude.api.Amplitude
import com.bravenix.mail.letters.view.LettersFragment
import mail.MailApp.Companion.click
import mail.MailApp.Companion.passOnboarding
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The analytics choice of the onboarding decides whether the program's events reach Amplitude's client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class AnalyticsTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    /**
     * Each test gets its own MailApp, and the After method stops it whether the test passed or
     * failed.
     */
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    @Test
    fun allowedAnalyticsSendTheOpenedLetterEventWithItsProperties() {
        val events = openLetterAfterOnboarding(allowAnalytics = true)
        // single fails if the opened-letter event was logged zero times or more than once.
        val opened = events.single { it.getString("event_type") == "mess_open" }
        assertEquals("example.com", opened.getJSONObject("event_properties").getString("service"))
    }

    @Test
    fun declinedAnalyticsSendNothing() {
        assertEquals(emptyList<JSONObject>(), openLetterAfterOnboarding(allowAnalytics = false))
    }

    /** First launch through the onboarding, then a letter opened in the main window: the events Amplitude's client kept. */
    private fun openLetterAfterOnboarding(allowAnalytics: Boolean): List<JSONObject> {
        passOnboarding(allowAnalytics)
        // The events are read afterwards from unsentEvents, a private field that is reached by
        // reflection.
        val client = Amplitude.getInstance().apply { uploadEvents() }
        app.deliver(ALICE, MailApp.letter("Bob <bob@example.com>", ALICE, "Lunch on Friday?"))
        app.addAccount(ALICE)
        val main = app.launch()
        click(LettersFragment.findInstance(main.supportFragmentManager).requireView(), "Lunch on Friday?")
        // Settles after the click so that the opening can be logged before the client's list is
        // read.
        app.settle(1)
        @Suppress("UNCHECKED_CAST")
        return (client.javaClass.getDeclaredField("unsentEvents").apply { isAccessible = true }.get(client) as List<JSONObject>).toList()
    }

    companion object {
        const val ALICE = "alice@example.com"
    }
}
