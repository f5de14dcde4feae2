/*
 * Checks that the app registers AuthenticatorService for the system authenticator intent with
 * authenticator metadata. It also checks that Authenticator's addAccount answers with an intent
 * for AuthorizationActivity in SYSTEM_AUTH mode. That intent then starts the screen, which must
 * list at least one service.
 */
package com.bravenix.mail.auth.utils.system

import android.accounts.AccountManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.mail.R
import com.bravenix.mail.activity.AuthorizationActivity
import com.bravenix.mail.service.AuthenticatorService
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Adding an account from the system's account settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class AuthenticatorTest {
    @get:Rule
    val app = MyOfficeAppRule()

    @Test
    fun addingAnAccountFromTheSystemOpensTheSignInScreen() {
        val context = RuntimeEnvironment.getApplication()
        val registered = context.packageManager.queryIntentServices(
            Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName),
            PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals(AuthenticatorService::class.java.name, registered.name)
        assertTrue(registered.metaData.containsKey(AccountManager.AUTHENTICATOR_META_DATA_NAME))

        // The set-up service gives Authenticator its context; the response argument is null and
        // the options bundle is empty.
        val service = Robolectric.setupService(AuthenticatorService::class.java)
        val result = Authenticator(service).addAccount(null, context.getString(R.string.account_type), null, null, Bundle())
        val intent = result.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(AuthorizationActivity::class.java.name, intent.component!!.className)
        assertEquals(AuthorizationActivity.SYSTEM_AUTH, intent.getStringExtra(AuthorizationActivity.AUTH_MODE))

        val screen = Robolectric.buildActivity(AuthorizationActivity::class.java, intent).setup().get()
        // Twenty rounds of idling the main looper with 20 ms pauses give work posted to it time to
        // fill the list.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(screen.findViewById<RecyclerView>(R.id.fr_other_services_list).adapter!!.itemCount > 0)
    }
}
