/*
 * Calls the search result screen makes into its presenter: attaching and detaching the view,
 * resume and stop, query start and change, switching between all and local search, scrolling, and
 * taps on letters, snackbar, dialog and stop button.
 */
package com.bravenix.mail.search.fragment.domain.presenter

import com.bravenix.mail.search.fragment.view.SearchResultView
import com.bravenix.newmail.presentation.model.letters.LetterUI

/**
 * What the search result screen tells its presenter.
 */
interface SearchResultPresenter {
    fun initFormatter()
    fun onAttachedView(view: SearchResultView)
    fun onDetachedView()
    fun onResume()
    fun onStartWithQuery(query: String)
    fun onOpenWithQuery(query: String)
    fun onStop()
    fun onStopButtonClicked()
    fun onRecyclerDragged()
    fun onQueryChanged(query: String)
    fun onPanelAllSwitched(searchAll: Boolean)
    fun onLocalChanged(local: Boolean)
    fun onDialogCancel()
    fun onRecyclerScrolled(dy: Int)
    fun onSnackBarClicked()
    fun onLetterClicked(letterUI: LetterUI)
}
