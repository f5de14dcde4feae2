/*
 * Builds a RecyclerView with LettersAdapter inside a Robolectric activity and lays it out by hand
 * at 480 by 3000 pixels. The main looper is drained before each layout so the adapter's pending
 * list commits are applied first. The test checks row text and the bold sender of unread letters,
 * then turns on the sync banner and the loading footer. With both on, two letters give 4 items,
 * with the letter ids at positions 1 and 2 and NO_ID at both ends. Taps go through the two
 * listeners into one ordered list, and a final shorter list is awaited by polling.
 */
package com.bravenix.newmail.presentation.view.letters

import android.app.Activity
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.mail.R
import com.bravenix.mail.utils.MailDateFormat
import com.bravenix.mail.utils.ResourceInteractor
import com.bravenix.newmail.presentation.model.letters.LetterUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The letter list rows: sender, subject, date and unread state, the sync banner before the
 * letters (item ids and positions shift past it), the loading row after them, and the taps.
 */
@RunWith(RobolectricTestRunner::class)
class LettersAdapterTest {

    /**
     * Dated now, so the date column always has text to show.
     */
    private fun letter(id: Long, sender: String, subject: String, unread: Boolean) =
        LetterUI().setId(id).setSender(sender).setTitle(subject).setUnread(unread)
            .setDate(Date()).setBody("preview $id")

    private fun layout(recycler: RecyclerView) {
        // Runs the posted list commit before measuring; without it the rows could still belong to
        // the old list.
        shadowOf(Looper.getMainLooper()).idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 3000)
    }

    @Test
    fun listShowsLettersWithBannerFooterAndClicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        // With no item animator, the rows for changed items are bound right away, so the child
        // count and order match the adapter.
        recycler.itemAnimator = null
        activity.setContentView(recycler)
        val clicks = mutableListOf<String>()
        val adapter = LettersAdapter(activity, object : OnLetterClickListener {
            override fun onClickLetter(letterItem: LetterUI) { clicks += "open:${letterItem.id}" }
            override fun onAvatarIconClicked(letterItem: LetterUI) { clicks += "avatar:${letterItem.id}" }
            override fun onLongClickLetter(letterItem: LetterUI) { clicks += "long:${letterItem.id}" }
        }, object : OnSyncListener {
            override fun startSyncForCurrentAccount() { clicks += "sync" }
            override fun syncIsDeclined() { clicks += "declined" }
        }, MailDateFormat(ResourceInteractor(activity)))
        recycler.adapter = adapter

        var committed = false
        adapter.setItems(listOf(letter(7, "Alice", "Hello", true), letter(8, "Bob", "Report", false))) { committed = true }
        layout(recycler)
        assertTrue(committed)
        assertEquals(2, recycler.childCount)
        val first = recycler.getChildAt(0)
        assertEquals("Alice", first.findViewById<TextView>(R.id.letter_sender).text.toString())
        assertEquals("Hello", first.findViewById<TextView>(R.id.letter_subject).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.letter_date).text.isNotEmpty())
        // Unread rows get a bold sender; a missing typeface counts as -1 so it fails here.
        assertEquals(Typeface.BOLD, first.findViewById<TextView>(R.id.letter_sender).typeface?.style ?: -1)
        // For the read row a missing typeface counts as normal.
        assertEquals(Typeface.NORMAL, recycler.getChildAt(1).findViewById<TextView>(R.id.letter_sender).typeface?.style ?: Typeface.NORMAL)

        adapter.showSyncBannerHeader(true)
        adapter.shouldShowFooter(true)
        layout(recycler)
        assertEquals(4, adapter.itemCount)
        assertEquals(RecyclerView.NO_ID, adapter.getItemId(0))
        assertEquals(7L, adapter.getItemId(1))
        assertEquals(8L, adapter.getItemId(2))
        assertEquals(RecyclerView.NO_ID, adapter.getItemId(3))

        // With the banner on, child 0 is the banner, child 1 is letter 7 and child 2 is letter 8.
        recycler.getChildAt(0).findViewById<View>(R.id.letters_sync_banner_accept).performClick()
        recycler.getChildAt(2).performClick()
        recycler.getChildAt(1).performLongClick()
        recycler.getChildAt(1).findViewById<View>(R.id.letter_avatar).performClick()
        assertEquals(listOf("sync", "open:8", "long:7", "avatar:7"), clicks)

        // The differ compares the lists off the main thread and posts the result back.
        var updated = false
        adapter.setItems(listOf(letter(8, "Bob", "Report", false))) { updated = true }
        // Waits at most five seconds; the sleep gives the background diff time to finish before
        // the looper is drained again.
        val deadline = System.currentTimeMillis() + 5000
        while (!updated && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        layout(recycler)
        // One letter plus the banner and the footer makes 3 items, and the letter moves to
        // position 1.
        assertEquals(3, adapter.itemCount)
        assertEquals(8L, adapter.getItemId(1))
    }
}
