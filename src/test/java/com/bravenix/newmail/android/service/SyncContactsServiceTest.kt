/*
 * Runs the contact sync intent service against a TestDirectory LDAP server on loopback. The
 * account gets LDAP settings and a stored password, and two delivered letters make their senders
 * known addresses once the mailbox syncs. The service is then started once, and the test checks
 * for a single local broadcast and for an avatar file only for the sender whose directory entry
 * has a photo. The directory's TLS context replaces the JVM default during construction and the
 * saved default is put back in stop, so field order and teardown order both matter.
 */
package com.bravenix.newmail.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory
import com.bravenix.contactsync.ldap.TestDirectory
import com.bravenix.contactsync.ldap.clearFileProviderRoots
import com.bravenix.mail.model.account.LdapInfo
import mail.MailApp
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import javax.net.ssl.SSLContext

/** The contact sync service of the running program against an LDAP directory on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class SyncContactsServiceTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val app = MailApp()
    private val directory = TestDirectory()
    /**
     * Captured before the init block replaces the default, because property initialisers run in
     * declaration order ahead of init.
     */
    private val systemTls = SSLContext.getDefault()

    init {
        clearFileProviderRoots()
        // the device trusts the directory's certificate, as one whose CA the user installed
        SSLContext.setDefault(directory.sslContext)
    }

    @After
    fun stop() {
        // Put back first, so later tests in the same JVM do not keep trusting the directory's
        // certificate.
        SSLContext.setDefault(systemTls)
        directory.close()
        app.stop()
    }

    @Test
    fun serviceStoresTheDirectoryAvatarsOfKnownAddressesAndTellsTheScreens() {
        app.addAccount(ANN)
        val accounts = app.component.getDBAccountRepository()
        val info = directory.info()
        accounts.update(accounts.getAccountByEmail(ANN).apply {
            // The URI, base DN and bind DN are those of the directory started for this test.
            ldapInfo = LdapInfo(info.ldapUri, info.ldapBaseDn, info.ldapBindDn, "Ann", true)
        })
        // The bind password goes into the private store under the account address and the key
        // "ldap_password", not into LdapInfo.
        app.component.privateDataStore().storeText(ANN, "ldap_password", TestDirectory.READER_PASSWORD)
        for (from in listOf("Anna Lee <$ANNA>", "Bob Brown <bob.brown@example.org>")) app.deliver(ANN, """
            From: $from
            To: $ANN
            Subject: Hello

            Hi
        """)
        // opening the mailbox syncs the letters, and their senders become known addresses
        app.launch()
        val known = { app.component.getDBContactRepository().emails().blockingGet() }
        // Allows at most 40 settle rounds for Anna to become known; this loop never fails on its
        // own, so a timeout only shows up in the later assertions.
        repeat(40) { if (ANNA !in known()) app.settle(1) }
        var told = 0
        // Registered before the service starts, so a broadcast sent during the start command is
        // counted.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { told++ }
        }, IntentFilter(NOTITY_AVATARS_LOADED_ACTION))

        Robolectric.buildIntentService(SyncContactsService::class.java, SyncContactsService.provideIntent(context))
            .create().startCommand(0, 1)
        val avatars = AndroidFileCacheDirFactory(context).cache("/avatars").cacheFile()
        // Waits in the same bounded way for the avatars-loaded broadcast.
        repeat(40) { if (told == 0) app.settle(1) }

        assertEquals(1, told)
        // Bob is in the directory without a photo
        assertEquals(listOf(ANNA), avatars.list()!!.toList())
        // The cache file is named by the address and must hold exactly the bytes of the directory
        // photo.
        assertTrue(directory.photo("anna").contentEquals(File(avatars, ANNA).readBytes()))
    }

    private companion object {
        const val ANN = "ann@example.org"
        const val ANNA = "anna.lee@example.org"
    }
}
