/*
 * Tracks which screen mode (list, view, select, search) the main view shows and which account it
 * displays, forwarding mode changes to the attached view. The inner state machine keeps the
 * current mode and a single previous mode for back navigation, and commits a mode only when the
 * view's changeState returns true. Until attach is called, and after onViewDetached, calls go to
 * IMainView.STUB.
 */
package com.bravenix.mail.presenters

import com.bravenix.mail.model.account.Account
import com.bravenix.newmail.presentation.view.main.IMainView

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class MainPresenter : IMainPresenter {
    private var view = IMainView.STUB

    private val compositeDisposable = CompositeDisposable()

    private val stateMachine = StateMachine()
    private var accountId: Long = 0

    override fun attach(view: IMainView, account: Account) {
        this.view = view

        // The account is pushed to the view only when its id differs from the last one seen; the
        // current mode is re-sent on every attach.
        if (accountId != account.id) {
            accountId = account.id
            view.changeAccount(account)
        }

        view.changeState(stateMachine.currentState)
    }

    override fun back() {
        stateMachine.backPressed()
    }

    override fun changeState(state: ActivityState, isNew: Boolean) {
        stateMachine.changeState(state, isNew)
    }

    override fun getCurrentSate(): ActivityState {
        return stateMachine.currentState
    }

    private inner class StateMachine {
        var currentState = ActivityState.LIST
        var prev: ActivityState? = null
        private var count: Int = 0

        fun backPressed() {
            val oldState = currentState
            // Only one level of history is kept: prev is cleared after a back step, so a second
            // back press does nothing until a new mode is entered with isNew; from LIST nothing is
            // restored.
            if (prev != null) {
                if (ActivityState.SEARCH == oldState) {
                    changeState(prev!!, false)
                } else if (ActivityState.SELECT == oldState) {
                    view.setSelectedCount(count)
                    changeState(prev!!, false)
                } else if (ActivityState.VIEW == oldState) {
                    changeState(prev!!, false)
                }
                prev = null
            }
        }

        fun changeState(state: ActivityState, isNew: Boolean) {
            Timber.i("StateMachine change to:%s", state.toString())
            // prev is recorded before the view is asked, so a change the view refuses still
            // overwrites prev.
            if (state != currentState && isNew) {
                prev = currentState
            }
            if (view.changeState(state)) {
                currentState = state
            }
        }

        fun reset() {
            changeState(ActivityState.LIST, true)
        }

        fun setCount(count: Int) {
            this.count = count
        }
    }

    override fun onAccountChanged(account: Account) {
        if (account.id != accountId) {
            view.changeAccount(account)
            accountId = account.id
        }
    }

    override fun onViewDetached() {
        compositeDisposable.clear()
        view = IMainView.STUB
    }

    enum class ActivityState {
        LIST,
        VIEW,
        SELECT,
        SEARCH
    }

    override fun resetToList() {
        stateMachine.reset()
    }

    override fun onBackPressed( isMailViewerVisible: Boolean, isLandscape: Boolean) {
        // In landscape, LIST leaves via goBack(true) and VIEW drops to LIST. Otherwise a visible
        // viewer gives LIST plus goBack(false), a non-list mode goes to LIST, and LIST calls
        // goBack(false).
        if (stateMachine.currentState == ActivityState.LIST && isLandscape||stateMachine.currentState==null) {
            view.goBack(true)
        } else if (stateMachine.currentState == ActivityState.VIEW && isLandscape) {
            stateMachine.changeState(ActivityState.LIST, true)
            view.updateState()
        } else if (stateMachine.currentState != ActivityState.LIST&& !isMailViewerVisible) {
            stateMachine.changeState(ActivityState.LIST, true)
        }else if(isMailViewerVisible){
            stateMachine.changeState(ActivityState.LIST, true)
            view.goBack(false)
        }else if(stateMachine.currentState != ActivityState.LIST) {
            stateMachine.changeState(ActivityState.LIST, true)
        }else {
            view.goBack(false)
        }
    }

}
