/*
 * Each test signs accounts in through MailTestEnv's database and private data store. It then
 * removes one with RemoveAccountInteractor, either directly or by deleting the system account and
 * letting SystemAccountChangeInteractor react. The connection repository is a proxy that only logs
 * closeConnection calls. The checks therefore cover the database, AccountManager, the stored
 * secrets and which connections were closed.
 */
package com.bravenix.mail.domain.accounts

import android.accounts.AccountManager
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.protocol.PASSWORD
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory
import com.bravenix.mail.repositories.connection.IConnectionRepository
import io.reactivex.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RemoveAccountTest {
    private val env = MailTestEnv()
    private val accountManager = AccountManager.get(env.context)
    private val systemAccounts = SystemAccountsRepository_Factory.newSystemAccountsRepository(env.context, accountManager)
    /**
     * Holds emails in the order closeConnection was called for them.
     */
    private val closed = mutableListOf<String>()

    // Stands in for the IMAP connection pool: records which account's connections are closed.
    private val connections = Proxy.newProxyInstance(
        IConnectionRepository::class.java.classLoader, arrayOf(IConnectionRepository::class.java)
    ) { _, method, args ->
        check(method.name == "closeConnection")
        // This line is reached only for closeConnection; any other method of the repository fails
        // the check and with it the test.
        closed += (args[0] as com.bravenix.mail.model.account.Account).email
        Completable.complete()
    } as IConnectionRepository

    private val remover = RemoveAccountInteractor(env.accounts, systemAccounts, connections, env.channels)

    @After
    fun stop() = env.stop()

    /**
     * storeAccount is what puts the account into AccountManager here, and the INBOX row gives
     * removal a folder to delete.
     */
    private fun signedIn(email: String): com.bravenix.mail.model.account.Account {
        val account = env.account(email)
        env.privateDataStore.storeAccount(email, PASSWORD, "").blockingAwait()
        env.database.folderDao.insert(Folder().apply {
            accountId = account.id
            name = "INBOX"
            fullName = "INBOX"
        })
        return account
    }

    @Test
    fun removedAccountLeavesNothingBehind() {
        val alice = signedIn(ALICE)
        signedIn(BOB)

        // True means accounts remain, since Bob is still signed in.
        assertTrue(remover.removeAccount(alice).blockingGet())

        assertNull(env.accounts.getAccountByEmail(ALICE))
        assertEquals(emptyList<Folder>(), env.database.folderDao.getFoldersByAccountId(alice.id))
        assertEquals(listOf(BOB), accountManager.accounts.map { it.name })
        assertTrue(env.privateDataStore.getText(ALICE, "imap_password").isNullOrEmpty())
        // There is exactly one close, for Alice only, even though Bob's account exists too.
        assertEquals(listOf(ALICE), closed)
        assertNotNull(env.accounts.getAccountByEmail(BOB))

        // With the last one gone the caller learns that no account is left.
        assertFalse(remover.removeAccount(env.accounts.getAccountByEmail(BOB)).blockingGet())
    }

    @Test
    fun accountRemovedFromTheSystemIsRemovedFromTheApp() {
        signedIn(ALICE)
        val bob = signedIn(BOB)
        // The stream is subscribed with test() before the system account is removed, so the event
        // cannot be missed.
        val removed = SystemAccountChangeInteractor(systemAccounts, env.accounts, remover)
            .observeSystemAccountRemoved().test()

        accountManager.removeAccountExplicitly(accountManager.accounts.single { it.name == BOB })

        // Waits up to ten seconds for one value, which is true because Alice is left.
        removed.awaitCount(1, {}, TimeUnit.SECONDS.toMillis(10)).assertValue(true)
        assertNull(env.accounts.getAccountByEmail(BOB))
        assertEquals(emptyList<Folder>(), env.database.folderDao.getFoldersByAccountId(bob.id))
        // Only Bob's data goes; Alice's account is untouched.
        assertNotNull(env.accounts.getAccountByEmail(ALICE))
    }

    companion object {
        const val ALICE = "alice@localhost"
        const val BOB = "bob@localhost"
    }
}
