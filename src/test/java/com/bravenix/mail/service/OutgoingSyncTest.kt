/*
 * Checks the two mail workers against a WorkManager built for the test. setUp registers factories
 * for the contact sync worker and the outgoing sync worker, each with a fake that counts its runs.
 * It then installs a WorkManager whose executors run tasks on the calling thread. Network state is
 * set by hand through WorkManager's trackers. The outgoing sync waits while the network is offline
 * and runs once after it comes online. The contact worker is built with the counting sync
 * interactor.
 */
package com.bravenix.mail.service

import android.content.Context
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor
import com.bravenix.contactsync.ldap.sync.LdapSyncWorker
import com.bravenix.mail.service.workers.ContactSyncWorkerFactory
import com.bravenix.mail.service.workers.MailWorkerFactory
import com.bravenix.mail.service.workers.MailWorkersContext
import com.bravenix.mail.service.workers.OutgoingSyncWorkerFactory
import com.bravenix.remote.runner.Runner
import com.bravenix.remote.runner.RunnerResult
import io.reactivex.Completable
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutgoingSyncTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private var runs = 0
    private var contactSyncs = 0

    private val runner = object : Runner {
        // Each collection of the flow counts one run and emits a single success result.
        override fun launch() = flow {
            runs++
            emit(RunnerResult(7L, RunnerResult.Type.SUCCESS))
        }
    }

    private val syncContacts = object : SyncContactsInteractor {
        // Counts each contact sync; executeForEmpty completes without counting.
        override fun execute() = Completable.fromAction { contactSyncs++ }
        override fun executeForEmpty() = Completable.complete()
    }

    /** The worker factories are registered as App.onCreate does; WorkManager runs on the calling thread. */
    @Before
    fun setUp() {
        val workers = MailWorkersContext()
        workers.addWorkerFactory(LdapSyncWorker::class.java.name, ContactSyncWorkerFactory(syncContacts))
        workers.addWorkerFactory(OutgoingSyncWorker::class.java.name, OutgoingSyncWorkerFactory(runner))
        // Runs every task at once on the calling thread, so enqueued work starts inside the
        // enqueue or state-change call.
        val now = Executor { it.run() }
        val configuration = Configuration.Builder().setWorkerFactory(MailWorkerFactory(workers))
            .setExecutor(now).setTaskExecutor(now).setDefaultProcessName(context.packageName).build()
        // setDelegate replaces the instance that WorkManager.getInstance returns, so the program's
        // own code uses this configuration.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(now), true))
    }

    /** WorkManager's network tracker outlives the test: it is left offline, as the next test expects. */
    @After
    fun tearDown() = network(connected = false)

    private fun network(connected: Boolean) {
        val trackers = Trackers.getInstance(context, WorkManagerImpl.getInstance(context).workTaskExecutor)
        // Both the first two flags follow connected, so the state reads as fully online or fully
        // offline.
        trackers.networkStateTracker.setState(NetworkState(connected, connected, false, true))
        // Idles the main looper so the tracker's new state reaches WorkManager's constraint checks
        // before the test goes on.
        shadowOf(context.mainLooper).idle()
    }

    /** The coroutine worker finishes on its own dispatcher thread. */
    private fun settled(info: () -> WorkInfo): WorkInfo {
        // Polls for up to 10 seconds, every 20 ms, and returns the last info even if the work has
        // not finished, so the state assertion reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!info().state.isFinished && System.currentTimeMillis() < end) {
            shadowOf(context.mainLooper).idle()
            Thread.sleep(20)
        }
        return info()
    }

    /**
     * single() fails unless exactly one work item exists under the unique name "OutgoingSync".
     */
    private fun work() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("OutgoingSync").get().single()

    @Test
    fun scheduledSyncWaitsForTheNetworkThenRunsTheOutgoingRunnerOnce() {
        network(connected = false)
        OutgoingSync(context).scheduleSync()
        // Scheduling twice must still leave one work item, which work() checks with single().
        OutgoingSync(context).scheduleSync()

        // With the network offline, the work stays enqueued and the runner has not been called.
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
        assertEquals(0, runs)

        network(connected = true)

        assertEquals(WorkInfo.State.SUCCEEDED, settled { work() }.state)
        // The outgoing runner ran once and the contact sync never ran.
        assertEquals(listOf(1, 0), listOf(runs, contactSyncs))
    }

    @Test
    fun contactSyncWorkerIsBuiltWithTheSyncInteractor() {
        network(connected = true)
        val request = OneTimeWorkRequest.Builder(LdapSyncWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(request)
        shadowOf(context.mainLooper).idle()

        // The contact worker succeeded, and only the contact sync counter moved.
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.id).get().state)
        assertEquals(listOf(0, 1), listOf(runs, contactSyncs))
    }
}
