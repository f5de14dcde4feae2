/*
 * Tests the feedback module end to end with Robolectric. openFeedback builds the request with
 * Feedback.Builder, starts it from a plain activity, and creates FeedbackActivity from the intent
 * that start() fired. The tests then click views and the send menu item and inspect the dialogs
 * and started activities. Before each test a mail app is registered that answers ACTION_SENDTO for
 * mailto; one test removes it to reach the error dialog. Another test feeds synthetic
 * linear-acceleration events to the shake detector.
 */
package com.bravenix.cloudoffice.feedback

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.bravenix.cloudoffice.feedback.ui.BetaFeedbackUI
import com.bravenix.cloudoffice.feedback.ui.FeedbackActivity
import com.bravenix.cloudoffice.feedback.ui.FeedbackImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = FeedbackTestApp::class)
class FeedbackTest {
    /**
     * Read when JUnit constructs the test class, which happens once per test, so each test uses
     * the application Robolectric set up for it.
     */
    private val app = RuntimeEnvironment.getApplication() as FeedbackTestApp
    /**
     * getUriForFile needs this authority to match a FileProvider declared in the merged manifest;
     * uri(), the builder and BetaFeedbackUI all use it.
     */
    private val authority = "com.bravenix.mail.files"
    private val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")

    @Before
    fun installMailApp() {
        // FileProvider keeps its roots in a static map; each test runs in a new data directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val packages = shadowOf(app.packageManager)
        packages.addActivityIfNotPresent(mailApp)
        // The DEFAULT category and mailto scheme let a mailto ACTION_SENDTO query resolve to
        // mailApp, which the mail intent inside the chooser is later expected to target.
        packages.addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
    }

    private fun uri(file: File): Uri = FileProvider.getUriForFile(app, authority, file)

    /** Opens the feedback screen the way the app does: Feedback.Builder started from the current activity. */
    private fun openFeedback(configure: Feedback.Builder.() -> Unit): FeedbackActivity {
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build FeedbackActivity by hand.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Feedback.Builder(authority).withWindowTitle(R.string.default_email_subject)
            .withReplyEmailAddress("support@example.org").apply(configure).build().start(caller)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
    }

    @Test
    fun userSendsFeedbackWithLogsDocumentAndDeviceInfoToTheMailApp() {
        // Both files go into logsDir, so FileProvider can make URIs for them and FeedbackTestApp
        // can map a URI back to a path by its last segment.
        val log = File(app.logsDir(), "app.log").apply { writeText("sync started") }
        val document = File(app.logsDir(), "report.pdf").apply { writeText("%PDF") }
        val activity = openFeedback {
            withLogUris(arrayOf(uri(log)))
            withFileUris(arrayOf(uri(document)))
            withChecked(DefaultChecked.LOGS or DefaultChecked.DEVICE_INFO or DefaultChecked.SCREENSHOT or DefaultChecked.ATTACHMENT)
        }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.screenshot_content).visibility)
        val attachments = activity.findViewById<android.view.ViewGroup>(R.id.attach_container)
        assertEquals("report.pdf", attachments.getChildAt(0).findViewById<TextView>(R.id.attach_filename).text.toString())
        // "%PDF" is four bytes, shown with a unit as "4 B".
        assertEquals("4 B", attachments.getChildAt(0).findViewById<TextView>(R.id.attach_filesize).text.toString())

        // The user takes the screenshot off, types the message and sends.
        activity.findViewById<View>(R.id.screenshot_checkbox_layout).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.screenshot_content).visibility)
        activity.findViewById<EditText>(R.id.text_content).setText("The inbox does not refresh")
        // clickMenuItem runs the activity's handler for send_feedback, as if the user had chosen
        // the menu item.
        shadowOf(activity).clickMenuItem(R.id.send_feedback)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals(mailApp, mail.component)
        assertEquals(listOf("support@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // Only the prefix is fixed; the ID after it varies, so it is not compared.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("Feedback ID: "))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body must start with the typed text and a blank line; the device section follows
        // because DEVICE_INFO was checked.
        assertTrue(body, body.startsWith("The inbox does not refresh\n\n"))
        assertTrue(body, body.contains("------ Device ------"))
        // The stream list holds the log URIs first and then the file URIs. No screenshot is
        // included, because it was unchecked.
        assertEquals(listOf(uri(log), uri(document)), mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyMessageIsRefusedUntilTheUserConfirms() {
        val activity = openFeedback { withScreenshotRequired(false) }
        shadowOf(activity).clickMenuItem(R.id.send_feedback)

        // Sending with no text typed must show the message_is_empty dialog and start nothing.
        val dialog = ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(activity.getString(R.string.message_is_empty), shadowOf(dialog).message.toString())
        assertNull(shadowOf(activity).nextStartedActivity)

        // The negative button must leave sending off and put focus back in the message field;
        // idling first runs any work the click queued.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.text_content).hasFocus())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun strongShakeOpensFeedbackAndWeakOneOrAOneWayPushDoesNot() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        sensors.addSensor(sensor)
        // The sensor is added to the shadow SensorManager before FeedbackImpl.from is called, so
        // it exists by then. sendSensorEventToListeners reaches the listeners registered for it.
        FeedbackImpl.from(app, BetaFeedbackUI(app.cacheDir, BetaFeedbackUI.Settings(authority, R.string.default_email_subject, "support@example.org")))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Each value becomes the x axis of one reading, with y and z zero. Readings are 200 ms
        // apart, counted in nanoseconds from startSeconds. For example, shake(20, 15f, -15f, 15f)
        // sends readings at 20.0, 20.2 and 20.4 seconds.
        fun shake(startSeconds: Long, vararg accelerations: Float) = accelerations.forEachIndexed { i, value ->
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(value, 0f, 0f))
                .setTimestamp(startSeconds * 1_000_000_000 + i * 200_000_000L).build())
        }

        // Alternating readings of 6 are expected to be too weak. Each shake also starts ten
        // seconds after the previous one, keeping its readings apart in time.
        shake(10, 6f, -6f, 6f, -6f)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        // Three alternating readings of 15 within 0.4 seconds must start FeedbackActivity, which
        // is recorded on the activity built above.
        shake(20, 15f, -15f, 15f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // strong readings that keep one direction, as a single push gives, are no shake
        shake(30, -15f, -15f, -15f, -15f)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutAMailAppNothingIsSentAndTheUserIsTold() {
        shadowOf(app.packageManager).removeActivity(mailApp)
        // the program's own compose screen answers mailto links too
        shadowOf(app.packageManager).removeActivity(ComponentName(app, "com.bravenix.mail.compose.activity.view.ComposeActivity"))
        // With both mailto answers gone, a non-empty message must end in the no-mail-app dialog
        // rather than a chooser.
        val activity = openFeedback { withScreenshotRequired(false) }
        activity.findViewById<EditText>(R.id.text_content).setText("Crash on start")
        shadowOf(activity).clickMenuItem(R.id.send_feedback)

        val dialog = ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(activity.getString(R.string.send_feedback_no_mail_app_error), shadowOf(dialog).message.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
