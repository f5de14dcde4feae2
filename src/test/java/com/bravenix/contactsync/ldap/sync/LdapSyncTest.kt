/*
 * Robolectric tests of LdapSync scheduling and LdapSyncWorker. sync() is expected to enqueue a
 * single periodic unique work named "LDAP sync" that needs a network; running it fills the avatar
 * cache from the directory's photos. setUp wires a real LdapContactStore over TestDirectory, a
 * fixed list of local addresses, and a WorkManager whose factory builds the worker with that
 * interactor. This WorkManager is installed as WorkManagerImpl's delegate, so
 * WorkManager.getInstance returns it. network() then holds enqueued work back or lets it start.
 */
package com.bravenix.contactsync.ldap.sync

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory
import com.bravenix.contactsync.domain.SyncContactsInteractorImpl
import com.bravenix.contactsync.domain.protocol.LocalEmailsRepository
import com.bravenix.contactsync.ldap.LdapConnector
import com.bravenix.contactsync.ldap.LdapContactStore
import com.bravenix.contactsync.ldap.LdapInfoWithPassword
import com.bravenix.contactsync.ldap.LdapProtocol
import com.bravenix.contactsync.ldap.TestDirectory
import com.bravenix.contactsync.ldap.TestLdapConnectionRepository
import com.bravenix.contactsync.ldap.clearFileProviderRoots
import com.bravenix.contactsync.provider.AndroidAvatarRepository
import io.reactivex.Single
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LdapSyncTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val directory = TestDirectory()
    /**
     * The same avatar repository is handed to the interactor and also checked directly by the
     * tests.
     */
    private val avatars = AndroidAvatarRepository(context, AndroidFileCacheDirFactory(context))
    private val avatarDir = AndroidFileCacheDirFactory(context).cache("/avatars").cacheFile()

    /**
     * WorkManager runs on the calling thread and builds LdapSyncWorker as the app's worker factory
     * does; the second account has LDAP search turned off.
     */
    @Before
    fun setUp() {
        clearFileProviderRoots()
        val store = LdapContactStore(
            LdapProtocol(LdapConnector()),
            TestLdapConnectionRepository(mapOf(
                "me@example.org" to LdapInfoWithPassword(directory.info(), TestDirectory.READER_PASSWORD),
                "other@example.org" to LdapInfoWithPassword(directory.info(searchAllowed = false), "wrong")
            ))
        )
        val localEmails = object : LocalEmailsRepository {
            // Local addresses to sync: two people who have photos in the directory, Bob, and an
            // address with no entry.
            override fun emails() = Single.just(listOf(ANNA, ANNABEL, "bob.brown@example.org", "nobody@example.org"))
        }
        val interactor = SyncContactsInteractorImpl(avatars, store, localEmails)
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, className: String, params: WorkerParameters): ListenableWorker? =
                if (className == LdapSyncWorker::class.java.name) LdapSyncWorker(context, params, interactor) else null
        }
        // Runs each task at once on the submitting thread, so enqueueing and running work complete
        // before the next line.
        val now = Executor { it.run() }
        // Robolectric leaves the application's process name unset, so WorkManager is told it.
        val configuration = Configuration.Builder().setWorkerFactory(factory).setExecutor(now).setTaskExecutor(now)
            .setDefaultProcessName(context.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(now), true))
    }

    @After
    fun tearDown() = directory.close()

    /**
     * WorkManager's network tracker is shared by all tests, so each test sets its state.
     */
    private fun network(connected: Boolean) {
        val trackers = Trackers.getInstance(context, WorkManagerImpl.getInstance(context).workTaskExecutor)
        // Feeding the tracker a new state is what lets constraint tracking hold or release work
        // that requires CONNECTED.
        trackers.networkStateTracker.setState(NetworkState(connected, connected, false, true))
        // Runs what the state change posted to the main looper, so any released work has finished
        // before the assertions.
        shadowOf(context.mainLooper).idle()
    }

    /**
     * single() also asserts that exactly one work exists under the unique name.
     */
    private fun work() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("LDAP sync").get().single()

    @Test
    fun syncEnqueuesOneDailyWorkThatWaitsForTheNetwork() {
        LdapSync(context).sync()
        val first = work()
        LdapSync(context).sync()
        network(connected = false)

        // A second sync keeps the first work's id, so the existing unique work is kept rather than
        // replaced.
        assertEquals(first.id, work().id)
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
        val spec = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(first.id.toString())
        // One-day repeat interval with a CONNECTED network constraint.
        assertEquals(TimeUnit.DAYS.toMillis(1), spec.intervalDuration)
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)
        // Offline, the work never ran, so no avatar was written.
        assertTrue(avatarDir.list()!!.isEmpty())
    }

    @Test
    fun workerStoresTheAvatarsFoundInTheDirectoryAndClearAllRemovesThem() {
        LdapSync(context).sync()
        network(connected = true)

        // A run attempt count still at 0 rules out a retry.
        assertEquals(0, work().runAttemptCount)
        // Only Anna and Annabel get files; Bob and the address with no entry get none.
        assertEquals(setOf(ANNA, ANNABEL), avatarDir.list()!!.toSet())
        assertTrue(directory.photo("anna").contentEquals(File(avatarDir, ANNA).readBytes()))
        assertTrue(avatars.uri(ANNA).blockingGet().startsWith("content://"))

        // clearAll removes the stored avatar files.
        avatars.clearAll().blockingAwait()
        assertFalse(File(avatarDir, ANNA).exists())
    }

    companion object {
        private const val ANNA = "anna.lee@example.org"
        private const val ANNABEL = "annabel.stone@example.org"
    }
}
