/*
 * Inflates an EventView inside a Robolectric activity and drives it through two states: an
 * invitation still awaiting an answer, then one already declined. showEvent is called twice on the
 * same view, so the second call has to hide what the first made visible and show what it hid.
 * Assertions read the child views by id.
 */
package com.bravenix.newmail.presentation.widget.event

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bravenix.mail.R
import com.bravenix.mail.calendar.CalendarEventData
import com.bravenix.mail.calendar.RecurrenceType
import com.bravenix.mail.calendar.ResponseType
import com.bravenix.newmail.presentation.model.event.EventUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An invitation in the viewer: its rows, the accept/tentative/decline buttons while an answer is
 * asked, and the answer once given.
 */
@RunWith(RobolectricTestRunner::class)
class EventViewTest {

    /**
     * Shared base event. The empty description and the UNDEFINED recurrence are what the test
     * expects to hide the description and repeat rows. The end is 3,600,000 ms, one hour, after
     * the start, so the time row has a range to show.
     */
    private fun event() = CalendarEventData()
        .setLocation("Room 4")
        .setDescription("")
        .setStartMillis(1_700_000_000_000)
        .setEndMillis(1_700_003_600_000)
        .setRecurrenceType(RecurrenceType.UNDEFINED)

    @Test
    fun invitationAsksForAnswerThenShowsIt() {
        // A set-up Robolectric activity supplies the context the view is built with.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = EventView(activity)
        val clicks = mutableListOf<String>()
        view.setAcceptButtonClickListener { clicks += "accept" }
        view.setTentativeButtonClickListener { clicks += "tentative" }
        view.setDeclineButtonClickListener { clicks += "decline" }

        // rsvp true with an UNDEFINED response is the case that asks for an answer: the buttons
        // are shown and the response row is hidden.
        view.showEvent(EventUI(event().setRsvp(true).setReponseType(ResponseType.UNDEFINED)))
        assertEquals("Room 4", view.findViewById<TextView>(R.id.event_location).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.event_time).text.contains(" — "))
        assertEquals(View.GONE, view.findViewById<View>(R.id.description_group).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.repeat_group).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.response_group).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.accept_button).visibility)

        // Only the outcome for this argument is asserted: accept and decline enabled, tentative
        // disabled. The clicks below go to the enabled buttons, and the list shows each listener
        // fired once, in click order.
        view.setButtonsEnabled(10)
        assertTrue(view.findViewById<View>(R.id.accept_button).isEnabled)
        assertFalse(view.findViewById<View>(R.id.tentative_button).isEnabled)
        assertTrue(view.findViewById<View>(R.id.decline_button).isEnabled)
        view.findViewById<View>(R.id.accept_button).performClick()
        view.findViewById<View>(R.id.decline_button).performClick()
        assertEquals(listOf("accept", "decline"), clicks)

        // A new event with no rsvp set but with a DECLINED response replaces the first one on the
        // same view. The response row appears with its label, and the accept button is hidden
        // again.
        view.showEvent(EventUI(event().setReponseType(ResponseType.DECLINED)))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.response_group).visibility)
        assertEquals("Declined", view.findViewById<TextView>(R.id.event_response).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.accept_button).visibility)
    }
}
