/*
 * Tests the open-attachment progress presenter, fed by a real DownloadStatusReceiver with intents
 * shaped like the download service's broadcasts. Every Rx scheduler is the trampoline, and the
 * fake view writes each call as a string into a blocking queue. attachView ties the presenter to
 * one attachment id: progress for other ids must not be shown, and on COMPLETE the interactor is
 * asked for that id. The Maybe it returns then decides between opening the attachment and closing
 * the dialog.
 */
package com.bravenix.newmail.presentation.presenter.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadProgress
import com.bravenix.cloudoffice.storage.attachments.DownloadStatusReceiver
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor
import com.bravenix.newmail.models.attachment.AttachmentIntent
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The open-attachment progress dialog's presenter, fed by the app's download status receiver the
 * way the download service's broadcasts reach it.
 */
@RunWith(RobolectricTestRunner::class)
class AttachemntProgressPresenterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val receiver = DownloadStatusReceiver(context)
    /**
     * Trampoline everywhere runs scheduled work on the calling thread, in order.
     */
    private val rx = object : RxScheduler {
        override fun getComputationScheduler() = Schedulers.trampoline()
        override fun getIOScheduler() = Schedulers.trampoline()
        override fun getMainThreadScheduler() = Schedulers.trampoline()
        override fun getNewThreadScheduler() = Schedulers.trampoline()
        override fun getSingleScheduler() = Schedulers.trampoline()
        override fun getTimerScheduler() = Schedulers.trampoline()
    }
    private val asked = mutableListOf<Int>()
    /**
     * A blocking queue lets next() wait up to five seconds; a missing event comes back as null and
     * fails the following assertion.
     */
    private val events = LinkedBlockingQueue<String>()
    private val view = object : ProgressPresenter.ProgressView {
        override fun showProgress(progress: Int) { events.add("progress $progress") }
        override fun openAttachment(attachmentIntent: AttachmentIntent) { events.add("open ${attachmentIntent.applicationIntent.data}") }
        override fun close() { events.add("close") }
    }

    private fun presenter(file: Maybe<AttachmentIntent>) =
        AttachemntProgressPresenter(rx, DownloadAttachmentInteractor { id -> asked.add(id); file }, receiver)

    private fun progress(id: Int, status: DownloadStatus, percent: Int) =
        receiver.onReceive(context, Intent("com.bravenix.storage.DOWNLOAD_PROGRESS")
            .putExtra("downloadProgress", ParcelableDownloadProgress(id, "report.pdf", status, percent, 100)))

    private fun next() = events.poll(5, TimeUnit.SECONDS)

    @Test
    fun showsTheProgressOfItsAttachmentAndOpensItWhenComplete() {
        val file = AttachmentIntent(Intent(Intent.ACTION_VIEW, Uri.parse("content://attachments/7/report.pdf")))
        presenter(Maybe.just(file)).attachView(view, 7)

        // Sent before attachment 7's progress, so a first event of "progress 40" shows that
        // attachment 3 at 90 was not shown.
        progress(3, DownloadStatus.PROGRESS, 90)
        progress(7, DownloadStatus.PROGRESS, 40)
        assertEquals("progress 40", next())
        progress(7, DownloadStatus.COMPLETE, 100)

        // Every broadcast repeats all known statuses, attachment 3 included; only 7 is opened.
        var event = next()
        // Skips repeats of attachment 7's earlier progress until the next different event arrives.
        while (event == "progress 40") event = next()
        assertEquals("open content://attachments/7/report.pdf", event)
        assertEquals(listOf(7), asked)
    }

    @Test
    fun closesWhenTheDownloadedFileCannotBeOpened() {
        // An empty Maybe means there is nothing to open, so completion must close the dialog after
        // one request for id 8.
        presenter(Maybe.empty()).attachView(view, 8)
        progress(8, DownloadStatus.COMPLETE, 100)
        assertEquals("close", next())
        assertEquals(listOf(8), asked)
    }
}
