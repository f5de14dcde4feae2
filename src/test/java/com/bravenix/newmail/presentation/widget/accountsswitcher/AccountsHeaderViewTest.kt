/*
 * Builds AccountsHeaderView in an activity and records its three listeners in two lists and a
 * counter. It feeds two accounts, selects the first and moves the main looper on by a second after
 * each selection so delayed work finishes. The switch follows a fixed order: the plus badge opens
 * the list, a tap on the second account closes it and reports id 2. The end-of-selection listener
 * may fire only after the new account has been selected.
 */
package com.bravenix.newmail.presentation.widget.accountsswitcher

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravenix.mail.R
import com.bravenix.mail.presentation.sidemenu.uimodel.CurrentAccountInfoUI
import com.bravenix.mail.presentation.sidemenu.uimodel.SMAccountUI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The side menu's account switcher: a badge per account, the plus opening the list, a tap on
 * another account closing the list and reporting it, and the end of the switch once the new
 * account is shown as selected.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsHeaderViewTest {

    @Test
    fun switchingAccountReportsItAndCompletesOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val header = AccountsHeaderView(activity)
        val dropDown = mutableListOf<Boolean>()
        val changed = mutableListOf<Long>()
        var completed = 0
        header.setOnDropDownClickedListener { dropDown += it }
        header.setOnCurrentAccountChangedListener { changed += it }
        header.setOnAccountSelectionAnimationEndListener { completed++ }

        header.setAccounts(listOf(
            SMAccountUI(1, false, "Ann", "ann@example.org", true, 3, false),
            SMAccountUI(2, false, "", "bob@example.org", false, 0, false)))
        header.selectAccount(CurrentAccountInfoUI(1, "Ann", "ann@example.org", true, true, true))
        // Runs the posted and delayed tasks that the selection schedules, up to one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val badges = header.findViewById<ViewGroup>(R.id.accounts_view)
        // Ann's badge takes the first letter of her name; Bob has an empty name, so his badge
        // comes from the address, upper-cased; the plus comes last.
        assertEquals(listOf("A", "B", "+"), (0 until badges.childCount).map { (badges.getChildAt(it) as TextView).text.toString() })
        assertEquals(listOf(true, false, false), (0 until badges.childCount).map { badges.getChildAt(it).isSelected })
        assertEquals("Ann", header.findViewById<TextView>(R.id.fr_main_side_panel_profile_name).text.toString())
        // The connection panel is visible for this selection and gone for the next, following the
        // flags passed to selectAccount.
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.gost_connection_panel).visibility)
        // Selecting the first account does not count as the end of a switch.
        assertEquals(0, completed)

        badges.getChildAt(2).performClick()
        badges.getChildAt(1).performClick()
        // The plus tap opened the list (true), and the tap on Bob closed it again (false).
        assertEquals(listOf(true, false), dropDown)
        assertEquals(listOf(2L), changed)

        header.selectAccount(CurrentAccountInfoUI(2, "", "bob@example.org", true, false, true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With an empty name, the profile line falls back to the address.
        assertEquals("bob@example.org", header.findViewById<TextView>(R.id.fr_main_side_panel_profile_name).text.toString())
        assertEquals(View.GONE, header.findViewById<View>(R.id.gost_connection_panel).visibility)
        assertEquals(true, badges.getChildAt(1).isSelected)
        // Exactly one completion, for the switch to Bob.
        assertEquals(1, completed)
    }
}
