/*
 * Drives MainPresenter through RecordingView, which logs each view call as a string, so each test
 * can compare the exact order of calls. The view's answer to changeState decides whether the
 * presenter keeps the new state. The tests cover attach, changeState, back and onBackPressed as
 * the presenter moves between LIST, VIEW, SELECT and SEARCH.
 */
package com.bravenix.mail.presenters

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.presenters.MainPresenter.ActivityState
import com.bravenix.newmail.domain.services.ServicesStatus
import com.bravenix.newmail.presentation.view.main.IMainView
import org.junit.Assert.assertEquals
import org.junit.Test

class MainPresenterTest {

    /**
     * accepts is what changeState returns; setting it to false makes the view refuse every later
     * state change.
     */
    private class RecordingView(var accepts: Boolean = true) : IMainView {
        val calls = mutableListOf<String>()
        override fun changeState(nextState: ActivityState): Boolean {
            calls += "state:$nextState"
            return accepts
        }
        override fun goBack(isUserAction: Boolean) { calls += "back:$isUserAction" }
        override fun updateState() { calls += "update" }
        override fun changeAccount(account: Account) { calls += "account:${account.id}" }
        override fun setSelectedCount(count: Int) { calls += "count:$count" }
        override fun showServicesErrorDialog(servicesStatus: ServicesStatus) {}
    }

    private fun account(id: Long) = Account().apply { setId(id) }

    @Test
    fun attachTellsAccountOnlyWhenItChangesAndRestoresState() {
        val presenter = MainPresenter()
        val view = RecordingView()
        // On a first attach, the view is told the account and then LIST, the starting state.
        presenter.attach(view, account(3))
        presenter.changeState(ActivityState.VIEW, true)
        presenter.onViewDetached()
        val again = RecordingView()
        // Reattaching with the same id 3 only replays the kept state, VIEW, with no account call;
        // onAccountChanged with id 4 then reports the new account.
        presenter.attach(again, account(3))
        assertEquals(listOf("state:VIEW"), again.calls)
        presenter.onAccountChanged(account(4))
        assertEquals("account:4", again.calls.last())
        // The detached view's log stops at state:VIEW, so after onViewDetached only the newly
        // attached view receives calls.
        assertEquals(listOf("account:3", "state:LIST", "state:VIEW"), view.calls)
    }

    @Test
    fun backUndoesOneStepAndStateMovesOnlyWhenViewAccepts() {
        val presenter = MainPresenter()
        val view = RecordingView()
        presenter.attach(view, account(1))
        presenter.changeState(ActivityState.SELECT, true)
        // Going back from SELECT first resets the selected count to 0 and then returns to LIST.
        presenter.back()
        assertEquals(ActivityState.LIST, presenter.currentSate)
        assertEquals(listOf("count:0", "state:LIST"), view.calls.takeLast(2))
        presenter.changeState(ActivityState.SEARCH, true)
        presenter.back()
        // SEARCH followed by two backs still ends in LIST.
        presenter.back()
        assertEquals(ActivityState.LIST, presenter.currentSate)

        // With the view refusing, asking for VIEW leaves currentSate at LIST.
        view.accepts = false
        presenter.changeState(ActivityState.VIEW, true)
        assertEquals(ActivityState.LIST, presenter.currentSate)
    }

    @Test
    fun onBackPressedBranches() {
        val presenter = MainPresenter()
        val view = RecordingView()
        presenter.attach(view, account(1))
        // In LIST, the arguments (false, true) pass the press on to the view as goBack(true).
        presenter.onBackPressed(false, true)
        assertEquals("back:true", view.calls.last())

        presenter.changeState(ActivityState.VIEW, true)
        // From VIEW, (false, true) returns to LIST and then asks the view to update.
        presenter.onBackPressed(false, true)
        assertEquals(listOf("state:LIST", "update"), view.calls.takeLast(2))

        presenter.changeState(ActivityState.VIEW, true)
        // From VIEW, (true, false) returns to LIST and then calls goBack(false).
        presenter.onBackPressed(true, false)
        assertEquals(listOf("state:LIST", "back:false"), view.calls.takeLast(2))

        presenter.changeState(ActivityState.SELECT, true)
        // From SELECT, the first press only returns to LIST; the second press, made in LIST, calls
        // goBack(false).
        presenter.onBackPressed(false, false)
        assertEquals(ActivityState.LIST, presenter.currentSate)
        presenter.onBackPressed(false, false)
        assertEquals("back:false", view.calls.last())
    }
}
