/*
 * Checks the security switches through the Rx wrapper over MailSecuritySettingsRepository. Writes
 * go through one instance and are read back through a fresh one built on the same context, which
 * shows they were persisted. Security is a bit set: setting 1, then 2, then clearing 1 leaves 2,
 * which is what alice reads back. A flow subscribed before any write records what it emits.
 */
package com.bravenix.newmail.crypto

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The security settings screen's switches as stored: sign (1) and encrypt (2) are separate flags,
 * auto-save flips, each per account, and they outlive the repository object.
 */
@RunWith(RobolectricTestRunner::class)
class SecuritySettingsStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun switchesAreStoredPerAccount() {
        val settings = RxMailSecuritySettingsRepository(MailSecuritySettingsRepository(context))
        // Subscribed before the writes, so its first value is the state before any switch was set.
        val flow = settings.messageSecurityFlow("alice@localhost").test()

        settings.setMessageSecurity("alice@localhost", 1).blockingAwait()
        settings.setMessageSecurity("alice@localhost", 2).blockingAwait()
        settings.clearMessageSecurity("alice@localhost", 1).blockingAwait()
        settings.switchAutoSaveSecurity("alice@localhost").blockingAwait()
        settings.setMessageSecurity("bob@localhost", 1).blockingAwait()

        val reopened = RxMailSecuritySettingsRepository(MailSecuritySettingsRepository(context))
        assertEquals(2, reopened.messageSecurity("alice@localhost").blockingGet())
        assertEquals(true, reopened.autoSaveSetting("alice@localhost").blockingGet())
        assertEquals(1, reopened.messageSecurity("bob@localhost").blockingGet())
        assertEquals(false, reopened.autoSaveSetting("bob@localhost").blockingGet())
        shadowOf(Looper.getMainLooper()).idle()
        // After the looper drains, only the starting 0 and the final 2 may appear, so the
        // intermediate states 1 and 3 must never reach the flow.
        assertEquals(listOf(0, 2), flow.values().distinct())
        flow.dispose()
    }
}
