/*
 * Runs DownloadService under Robolectric, with StorageTestApp supplying the content stream for
 * each attachment id. A DownloadStatusReceiver attached before each test collects every progress
 * update into received. Tests start the service from the intent that startLoading or a
 * notification action produced. They then poll with waitFor, which idles the main looper between
 * checks, until the expected status or notification appears. Stalling streams hold a download in
 * progress so its ongoing notification and Cancel action can be inspected, and MediaProvider
 * records what a download moved to the downloads collection.
 */
package com.bravenix.cloudoffice.storage

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadConfig
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadProgress
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadRequest
import com.bravenix.cloudoffice.storage.attachments.DownloadService
import com.bravenix.cloudoffice.storage.attachments.DownloadStatusReceiver
import com.bravenix.cloudoffice.storage.exceptions.FileIsTooBigException
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import com.bravenix.cloudoffice.storage.model.FileLimitationMetaData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = StorageTestApp::class)
class AttachmentDownloadTest {
    private val app: StorageTestApp = RuntimeEnvironment.getApplication() as StorageTestApp
    /**
     * Holds 10000 bytes with values 0 to 250 repeating, so a chunk written at the wrong offset
     * shows up in the array comparisons.
     */
    private val bytes = ByteArray(10000) { (it % 251).toByte() }
    /**
     * Chosen because the subscription may add from another thread while waitFor's conditions
     * iterate the list on the test thread.
     */
    private val received = CopyOnWriteArrayList<ParcelableDownloadProgress>()
    /**
     * A getter, so each access takes the shadow of the NotificationManager afresh.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun attachReceiver() {
        // FileProvider keeps its roots in a static map; each test runs in a new data directory.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The receiver is attached and subscribed before any download starts, so no early update
        // is missed.
        val receiver = DownloadStatusReceiver(app)
        receiver.attach()
        receiver.downloadProgress().subscribe { received.add(it) }
    }

    /**
     * The id doubles as the config's string key, matching the "7" later passed to
     * getAttachmentUri. The declared size is the full content length.
     */
    private fun request(id: Int, asDownload: Boolean) =
        ParcelableDownloadRequest("m1", id, asDownload, ParcelableDownloadConfig("$id", "report.txt", "text/plain", bytes.size))

    /** Starts DownloadService with the intent a caller's PendingIntent or startLoading built. */
    private fun startService(intent: Intent) =
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)

    private fun startLoading(request: ParcelableDownloadRequest) {
        DownloadService.startLoading(app, request)
        // startLoading only records a service start with Robolectric; the recorded intent is then
        // fed to a service built by hand.
        startService(shadowOf(app).nextStartedService)
    }

    /**
     * Throws after 10 seconds. Each round idles the main looper so updates posted there are
     * delivered, then sleeps 10 ms to give background work time.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Serves the first 4096 bytes, then waits for goOn before the rest. */
    private fun stalling(goOn: CountDownLatch) = object : InputStream() {
        val data = ByteArrayInputStream(bytes)
        override fun read() = data.read()
        override fun read(b: ByteArray, off: Int, len: Int): Int {
            // available() below the full size means something was already read. So the first bulk
            // read passes straight through, and every later one waits for goOn; after 10 seconds
            // await gives up and the read continues anyway.
            if (data.available() < bytes.size) goOn.await(10, TimeUnit.SECONDS)
            return data.read(b, off, len)
        }
    }

    private fun statuses(id: Int) = received.filter { it.id == id }.map { it.downloadStatus }

    /**
     * Download notifications are expected under the tag "attachments", with the request id as
     * their id.
     */
    private fun notification(id: Int) = notifications.getNotification("attachments", id)

    @Test
    fun downloadWritesTheFileToTheCacheWithProgressAndNotifications() {
        val goOn = CountDownLatch(1)
        // The source also asserts that the request's id reaches it.
        app.source = { id -> assertEquals(7, id); stalling(goOn) }
        startLoading(request(7, false))

        waitFor("progress") { statuses(7).contains(DownloadStatus.PROGRESS) }
        val progress = notification(7)!!
        // While the stream is held, the notification must be ongoing with a single Cancel action;
        // only after that is the stream released.
        assertTrue(progress.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(app.getString(R.string.cancel), progress.actions.single().title)
        goOn.countDown()

        waitFor("completion") { statuses(7).contains(DownloadStatus.COMPLETE) }
        // The done notification is waited for on its own rather than assumed to be posted by the
        // time COMPLETE arrives.
        waitFor("done notification") { notification(7)?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE) == app.getString(R.string.download_done) }
        assertEquals(100, received.last { it.id == 7 }.downloadProgress)

        val uri = app.interactor.getAttachmentUri("7", "report.txt").blockingGet()
        // The URI must be served by the file_authority provider, and reading it back must give
        // exactly the source bytes.
        assertTrue(uri.startsWith("content://" + app.getString(R.string.file_authority)))
        assertArrayEquals(bytes, app.contentResolver.openInputStream(Uri.parse(uri))!!.readBytes())
    }

    @Test
    fun downloadRequestedAsDownloadIsMovedToDownloads() {
        // Routes MediaStore's authority to MediaProvider, so inserts into the downloads collection
        // land in its in-memory rows.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        app.source = { ByteArrayInputStream(bytes) }
        startLoading(request(8, true))

        waitFor("completion") { statuses(8).contains(DownloadStatus.COMPLETE) }
        val row = MediaProvider.rows.single()
        assertEquals("report.txt", row.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        // IS_PENDING is 0 on the only row, so after inserting it the download must have cleared
        // the pending flag through update. The content is read from file(1), the first row's id.
        assertEquals(0, row.getAsInteger(MediaStore.Downloads.IS_PENDING))
        assertArrayEquals(bytes, MediaProvider.file(1).readBytes())
    }

    @Test
    fun failedDownloadShowsErrorWithRetryAndCancelStopsIt() {
        // A throwing source makes the download fail, which must show up as CANCEL status and a
        // download_error notification with one retry action.
        app.source = { throw IOException("server gone") }
        startLoading(request(9, false))

        waitFor("error") { statuses(9).contains(DownloadStatus.CANCEL) }
        val error = notification(9)!!
        assertEquals(app.getString(R.string.download_error), error.extras.getCharSequence(NotificationCompat.EXTRA_TITLE))

        // "Try again" restarts the same request; this time the content never ends until cancelled.
        val blocked = CountDownLatch(1)
        app.source = { stalling(blocked) }
        // Emptied so the later wait for CANCEL cannot be met by the status left from the first
        // failure.
        received.clear()
        // Feeds the retry action's saved intent to a new service instance, as tapping it would.
        startService(shadowOf(error.actions.single().actionIntent).savedIntent)
        // A single Cancel action on notification 9 means the retried download is running; that
        // action's intent is sent next.
        waitFor("progress") { notification(9)?.actions?.singleOrNull()?.title == app.getString(R.string.cancel) }
        startService(shadowOf(notification(9)!!.actions.single().actionIntent).savedIntent)
        waitFor("cancel") { statuses(9).contains(DownloadStatus.CANCEL) }
        // Cancelling must remove the notification. Counting down blocked afterwards releases the
        // held read, so the background thread does not wait out its 10 seconds.
        assertEquals(null, notification(9))
        blocked.countDown()
    }

    @Test
    fun fileOverTheSizeLimitIsRefused() {
        val file = File(app.cacheDir, "big.bin").apply { writeBytes(bytes) }
        val metaData = app.interactor.metaData(listOf(Uri.fromFile(file).toString())).blockingGet().single()
        assertEquals("big.bin", metaData.displayName)
        val limit = { max: Int -> FileLimitationMetaData(metaData.displayName, metaData.size, metaData.uri, metaData.mime, max) }
        // A size equal to the limit passes and one byte over throws: with 10000 bytes, max 10000
        // returns 10000 and max 9999 raises FileIsTooBigException.
        assertEquals(bytes.size, limit(bytes.size).limitedSize)
        try {
            limit(bytes.size - 1).limitedSize
            throw AssertionError("no FileIsTooBigException")
        } catch (expected: FileIsTooBigException) {
        }
    }

    /** The MediaStore downloads collection Robolectric lacks: rows in memory, files in a temp dir. */
    class MediaProvider : ContentProvider() {
        companion object {
            /**
             * rows sits in the companion so the test can read it without a provider instance;
             * constructing a provider clears it.
             */
            val rows = mutableListOf<ContentValues>()
            /**
             * One temporary directory per test run, created when the companion is first used;
             * files inside it are named by row id.
             */
            private val dir = createTempDir("media")
            fun file(id: Int) = File(dir, "$id")
        }

        init { rows.clear() }

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.add(ContentValues(values))
            // Row ids start at 1 and follow insertion order, which update and openFile rely on
            // when they turn the last path segment back into a row.
            return Uri.parse("content://media/external/downloads/${rows.size}")
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            // Merges the new values into the row named by the URI's last segment and ignores
            // selection and its arguments.
            rows[uri.lastPathSegment!!.toInt() - 1].putAll(values)
            return 1
        }

        /**
         * Opens the file for that row id in the mode the caller asked for, parsed from strings
         * such as "w" or "rw".
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri.lastPathSegment!!.toInt()), ParcelFileDescriptor.parseMode(mode))

        /**
         * The remaining operations return null or 0 without touching rows.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }
}
