/*
 * Opens the security settings screen twice in Robolectric with the same intent, works its signing,
 * encryption and certificate controls in the first copy, then checks that a fresh copy shows the
 * same defaults again. The main looper is drained after each open and after the clicks, so queued
 * UI work has finished before any view is read.
 */
package mail

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bravenix.mail.R
import com.bravenix.mail.activity.SecuritySettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The security settings screen as the program wires it: with no crypto provider its presenter is
 * the empty one, so no certificate is offered and a switched-on signature is not kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class SecuritySettingsScreenTest {
    @get:Rule
    val app = MyOfficeAppRule()

    @Test
    fun withoutCryptoProviderNothingIsKept() {
        val first = open()
        assertEquals("Choose a certificate", first.findViewById<TextView>(R.id.private_certificate_item).text.toString())
        first.findViewById<SwitchCompat>(R.id.sign_new_messages).apply { assertFalse(isChecked) }.performClick()
        first.findViewById<SwitchCompat>(R.id.encrypt_new_messages).performClick()
        first.findViewById<TextView>(R.id.private_certificate_item).performClick()
        // Runs what the three clicks queued before the screen closes, so anything they would store
        // is done before the second screen reads its settings.
        ShadowLooper.idleMainLooper()
        first.finish()

        val again = open()
        assertFalse(again.findViewById<SwitchCompat>(R.id.sign_new_messages).isChecked)
        assertFalse(again.findViewById<SwitchCompat>(R.id.encrypt_new_messages).isChecked)
        assertEquals("Choose a certificate", again.findViewById<TextView>(R.id.private_certificate_item).text.toString())
    }

    private fun open(): SecuritySettingsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SecuritySettingsActivity::class.java)
            .putExtra(SecuritySettingsActivity.SECURITY_PARAM, 1L)
        // setup() takes the activity through create, start and resume, and the looper is drained
        // once more for work posted meanwhile.
        return Robolectric.buildActivity(SecuritySettingsActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }
}
