/*
 * Runs the security settings presenter and the certificate list presenter against the app's real
 * database under Robolectric. Accounts are saved through DBAccountRepository. Every Rx scheduler
 * is replaced with a trampoline scheduler, and await pumps the main looper for work the presenters
 * finish elsewhere. The first test writes switches through the presenter and reads them back, both
 * from the store and through the view. The second test builds the certificate list presenter from
 * EMPTY crypto parts and checks the order of its view calls.
 */
package com.bravenix.mail.presenters.account

import android.os.Looper
import com.bravenix.crypto.model.CertificateHolder
import com.bravenix.crypto.repositories.certificate.CertificateValidator
import com.bravenix.crypto.repositories.store.StoreRepository
import com.bravenix.mail.di.MailDatabaseModule
import com.bravenix.mail.di.MailDatabaseModule_ProvideMailDatabaseFactory
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.account.CertificateItemUI
import com.bravenix.mail.repositories.accounts.db.DBAccountRepository
import com.bravenix.mail.repositories.message.DBCertificateInfoRepository
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.crypto.MailSecuritySettingsRepository
import com.bravenix.newmail.crypto.RxMailSecuritySettingsRepository
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecuritySettingsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The database comes from the app's Dagger module provider, called directly; each test closes
     * it at its end.
     */
    private val database = MailDatabaseModule_ProvideMailDatabaseFactory.proxyProvideMailDatabase(MailDatabaseModule(), context)
    private val accounts = DBAccountRepository(database.accountDao)
    /**
     * A trampoline scheduler runs each task on the thread that schedules it, so subscribeOn and
     * observeOn in the presenters queue no work on pools.
     */
    private val rx = object : RxScheduler {
        override fun getComputationScheduler() = Schedulers.trampoline()
        override fun getIOScheduler() = Schedulers.trampoline()
        override fun getMainThreadScheduler() = Schedulers.trampoline()
        override fun getNewThreadScheduler() = Schedulers.trampoline()
        override fun getSingleScheduler() = Schedulers.trampoline()
        override fun getTimerScheduler() = Schedulers.trampoline()
    }

    /**
     * Saves the account, then looks it up by address to learn the id the database assigned.
     */
    private fun account(email: String): Long {
        accounts.save(Account().apply { this.email = email; name = email })
        return accounts.getAccountByEmail(email).id
    }

    /** Runs the main looper until the condition holds (work is done on background threads). */
    private fun await(condition: () -> Boolean) {
        // The limit is 200 rounds with a 20 ms sleep each, about four seconds, before the test
        // fails with a timeout.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Each show method adds to the list while holding the list's lock, since the results can be
     * delivered away from the test thread.
     */
    private class SettingsView : SecuritySettingsView {
        val shown = mutableListOf<String>()
        override fun showAutoSaveSettings(enableAutoSave: Boolean) { synchronized(shown) { shown += "autoSave:$enableAutoSave" } }
        override fun showEncryptSettings(enableEncrypt: Boolean) { synchronized(shown) { shown += "encrypt:$enableEncrypt" } }
        override fun showSignSettings(enableSign: Boolean) { synchronized(shown) { shown += "sign:$enableSign" } }
        override fun showCertificate(certificate: CertificateItemUI) {}
        override fun showCertificateValid(valid: Boolean) {}
        override fun showCertificatesScreen() {}
    }

    @Test
    fun switchesAreStoredPerAccountAndShownBack() {
        val first = account("first@example.org")
        val second = account("second@example.org")
        val store = MailSecuritySettingsRepository(context)
        val presenter = MailSecuritySettingsPresenter(accounts, RxMailSecuritySettingsRepository(store), rx)

        // The switches combine as bits. Turning switch 1 on stores 1, turning switch 2 on makes it
        // 3, and turning switch 1 off leaves 2.
        presenter.switchSecuritySettings(first, 1, true)
        await { store.read("first@example.org") == 1 }
        presenter.switchSecuritySettings(first, 2, true)
        await { store.read("first@example.org") == 3 }
        presenter.switchSecuritySettings(first, 1, false)
        await { store.read("first@example.org") == 2 }
        // Takes no value; after one call on this account, the stored auto-save setting reads true.
        presenter.switchAutoSaveCertificates(first)
        await { runBlocking { store.autoSaveSetting("first@example.org") } }

        val view = SettingsView()
        presenter.attach(view)
        presenter.loadSecuritySettings(first)
        // The stored value 2 shows as encrypt true and sign false, so bit 2 drives encrypt and bit
        // 1 drives sign. Auto-save comes last.
        await { view.shown.size == 3 }
        assertEquals(listOf("encrypt:true", "sign:false", "autoSave:true"), view.shown)

        view.shown.clear()
        // For an account with nothing stored, only the auto-save switch is shown, and it is false.
        presenter.loadSecuritySettings(second)
        await { view.shown.isNotEmpty() }
        assertEquals(listOf("autoSave:false"), view.shown)
        database.close()
    }

    @Test
    fun withoutCryptoProviderTheCertificateListIsEmpty() {
        val id = account("owner@example.org")
        val calls = mutableListOf<String>()
        val view = object : CertificateListView {
            override fun setSelection(position: Int) { calls += "select:$position" }
            override fun certificateValid(position: Int) { calls += "valid:$position" }
            override fun showCertificateNotValid() { calls += "notValid" }
            override fun showCertificateNotAvailable() { calls += "notAvailable" }
            override fun showEmptyState() { calls += "empty" }
            override fun showList(list: List<CertificateItemUI>) { calls += "list" }
            override fun showProgress() { calls += "progress" }
            override fun hideProgress() { calls += "hideProgress" }
            override fun showSelectionProgress() {}
            override fun hideSelectionProgress() {}
            override fun showUserEmail(userEmail: String) { calls += "email:$userEmail" }
            override fun stopRefresh() { calls += "stopRefresh" }
        }
        // With the EMPTY store, certificate holder and validator, the list load finds no
        // certificates.
        val presenter = MailCertificateListPresenter(accounts, StoreRepository.EMPTY, CertificateHolder.EMPTY,
                DBCertificateInfoRepository(database.certificateInfoDao), CertificateValidator.EMPTY)
        presenter.attach(view)
        presenter.loadAccountEmail(id)
        presenter.loadCertificateList(id)
        // The email load and the list load finish separately, so the test waits for both. The
        // email entry is checked apart from the others, whose order must be progress,
        // hideProgress, stopRefresh, empty.
        await { calls.contains("empty") && calls.any { it.startsWith("email:") } }
        assertEquals(listOf("progress", "hideProgress", "stopRefresh", "empty"), calls.filter { !it.startsWith("email:") })
        assertEquals("email:owner@example.org", calls.first { it.startsWith("email:") })
        database.close()
    }

    /**
     * Reads the stored message security value for an address by blocking on the suspend call.
     */
    private fun MailSecuritySettingsRepository.read(email: String) = runBlocking { messageSecurity(email) }
}
