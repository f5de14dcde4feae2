/*
 * Runs the search screen: it takes queries from the view, picks the accounts to search, runs a
 * local or remote search off the main thread and pushes the mapped results back to the view.
 * startSearch is the single entry point for every search; it records the last query and mode so
 * that switching the panel, tapping the snackbar or resuming can rerun it. The presenter treats a
 * non-empty searchDisposable as "a search is running", and the chain's doFinally empties it.
 * onAttachedView must run first because every other method uses searchView.
 */
package com.bravenix.mail.search.fragment.domain.presenter

import com.bravenix.mail.domain.message.SearchMessagesInteractor
import com.bravenix.mail.model.AccountType
import com.bravenix.mail.model.MessageReference
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import com.bravenix.mail.search.fragment.view.SearchResultView
import com.bravenix.mail.search.fragment.view.SearchResultViewModel
import com.bravenix.mail.utils.IResourceInteractor
import com.bravenix.mail.utils.Log
import com.bravenix.mail.utils.MailDateFormat
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.presentation.model.letters.LetterUI

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Implementation of [SearchResultPresenter].
 */
class SearchResultPresenterImpl(
        private val accountInteractor: IAccountInteractor,
        private val accountInfoRepository: ICurrentMailboxInfoRepository,
        private val resourceInteractor: IResourceInteractor,
        private val accountRepository: IDBAccountRepository,
        private val folderRepository: IDBFolderRepository,
        private val rxScheduler: RxScheduler,
        private val responseMapper: SearchResponseMapper,
        private val remoteSearchInteractor: SearchMessagesInteractor,
        private val localSearchInteractor: SearchMessagesInteractor
) : SearchResultPresenter {
    /**
     * Holds letter-opening and mailbox-count subscriptions; it is disposed, not cleared, when the
     * view detaches.
     */
    private val disposable = CompositeDisposable()
    /**
     * Holds the repeating wait-alert timer that runs while a remote search is pending.
     */
    private val showWaitAlertDisposable = CompositeDisposable()
    /**
     * Holds at most the current search; its size is what isSearchState checks.
     */
    private val searchDisposable = CompositeDisposable()

    private lateinit var searchView: SearchResultView
    private var checkMailBoxDisposable: Disposable? = null

    private var data: List<SearchResultViewModel> = emptyList()
    private var lastQuery = ""

    private var isSearchAll = false
    private var isSnackBarVisible = false
    private var isSearchLocal = true
    /**
     * Set by onOpenWithQuery and run on the next onResume as a remote search, then reset to empty.
     */
    private var pendingQuery: String = ""

    /**
     * Becomes false once any non-blank query is searched, so later empty results show the empty
     * placeholder instead of the start one.
     */
    private var isShowStartPlaceHolder = true

    override fun initFormatter() {
        searchView.initViewWithFormatter(MailDateFormat(resourceInteractor))
    }

    override fun onAttachedView(view: SearchResultView) {
        searchView = view
        initFormatter()
        initMailboxesCount()
    }

    override fun onDetachedView() {
        disposable.dispose()
        searchDisposable.clear()
        showWaitAlertDisposable.clear()
        checkMailBoxDisposable?.dispose()
    }

    override fun onResume() {
        // A pending query always runs remotely, whatever the current local setting is.
        if (pendingQuery.isNotEmpty()) {
            startSearch(pendingQuery, false)
            pendingQuery = ""
        }
        // Cached results are shown again after resume; placeholders are only chosen when nothing
        // is found and no search is in flight.
        if (!data.isNoLetters()) {
            searchView.hideAllPlaceholder()
            searchView.updateResult(data)
        } else if (!isSearchState()) {
            if (isShowStartPlaceHolder) {
                searchView.showStartPlaceholder()
            } else {
                searchView.showEmptyPlaceholder()
            }
        }

        checkMailBox()
    }

    /**
     * Disposes the previous count check so repeated resumes keep only one subscription.
     */
    private fun checkMailBox() {
        checkMailBoxDisposable?.dispose()
        checkMailBoxDisposable = accountRepository.getAccountsCount()
                .subscribeOn(rxScheduler.ioScheduler)
                .observeOn(rxScheduler.mainThreadScheduler)
                .subscribe({ count ->
                    if (isAccountSmart() || count <= 1) {
                        searchView.hideMailboxSwitchPanel()
                    } else {
                        searchView.showMailBox()
                    }
                }, { Log.e(it) })
    }

    override fun onStartWithQuery(query: String) {
        if (query.isNotBlank()) {
            this.onQueryChanged(query)
        }
    }

    override fun onOpenWithQuery(query: String) {
        // Only stored here; the search starts in onResume.
        pendingQuery = query
    }

    override fun onStop() {
        updateSnackbar(false)
    }

    override fun onStopButtonClicked() {
        // Cancels the running search; the wait alert is cleared in every case.
        if (isSearchState()) {
            searchDisposable.clear()
        }

        showWaitAlertDisposable.clear()
        if (data.isNoLetters()) {
            searchView.clearList()
        }
        // Keeps the current results but turns off their progress state.
        data = data.setProgress(false)
    }

    override fun onRecyclerDragged() {
        searchView.hideKeyboard()
    }

    override fun onQueryChanged(query: String) {
        startSearch(query, isSearchLocal)
    }

    override fun onPanelAllSwitched(searchAll: Boolean) {
        isSearchAll = searchAll
        // Reruns the last query so the result matches the new account scope.
        startSearch(lastQuery, isSearchLocal)
    }

    override fun onLocalChanged(local: Boolean) {
        // Only records the mode; the next query or panel switch uses it.
        isSearchLocal = local
    }

    override fun onDialogCancel() {
        updateSnackbar(true)
    }

    override fun onRecyclerScrolled(dy: Int) {
        // Scrolling up hides the snackbar and scrolling down shows it; dy of zero changes nothing.
        if (dy < 0) {
            onRecyclerScrolledUp()
        } else if (dy > 0) {
            onRecyclerScrolledDown()
        }
    }

    private fun onRecyclerScrolledDown() {
        if (!isSnackBarVisible) {
            updateSnackbar(true)
        }
    }

    private fun onRecyclerScrolledUp() {
        if (isSnackBarVisible) {
            updateSnackbar(false)
        }
    }

    override fun onSnackBarClicked() {
        // Repeats the last query as a remote search; the snackbar is only displayed during local
        // searches.
        startSearch(lastQuery, false)
    }

    private fun updateSnackbar(isShow: Boolean) {
        // The visible flag is set even when a non-local search keeps the snackbar from being
        // displayed.
        isSnackBarVisible = isShow
        if (isShow) {
            if (isSearchLocal) {
                searchView.showSnackBar()
            }
        } else {
            searchView.hideSnackBar()
        }
    }

    private fun startSearch(query: String, isLocal: Boolean) {
        lastQuery = query
        isSearchLocal = isLocal

        // A blank query clears the list and returns before progress starts, so no search runs.
        if (query.isBlank()) {
            searchView.clearList()
            return
        }
        isShowStartPlaceHolder = false

        searchView.startProgress()
        searchView.firstItemChanged()

        updateSnackbar(false)

        val currentAccount = accountInfoRepository.currentAccountLegacy
        // Only a non-smart account without "search all" is searched alone
        val accountsAll = (if (currentAccount.accountType != AccountType.SMART && !isSearchAll) {
            listOf(currentAccount)
        } else {
            accountRepository.allAccounts
        })

        // Cancels any earlier search and wait alert so results from an old query cannot overwrite
        // newer ones.
        unsubscribeSearch()
        searchDisposable.add(
                getSearchObservable(accountsAll, query, isLocal)
                        .observeOn(rxScheduler.mainThreadScheduler)
                        .doOnSuccess {
                            // When every response has count zero, the snackbar is shown so the
                            // user can try a remote search.
                            if (sumCount(it) == 0) updateSnackbar(true)
                        }
                        .subscribeOn(rxScheduler.ioScheduler)
                        .observeOn(rxScheduler.mainThreadScheduler)
                        .doOnSubscribe {
                            // Marks the current list as loading and redraws it before results
                            // arrive.
                            data = data.setProgress(true)
                            handleSearchResult()
                        }
                        .map { responseMapper.invoke(it, isLocal) }
                        .doOnSuccess {
                            // Replaces the stored results with the mapped list and stops the
                            // progress indicator.
                            data = it.setProgress(false)
                            searchView.stopSearchProgress()
                            handleSearchResult()
                        }
                        .doFinally { searchDisposable.clear() }
                        .subscribe({}, { Log.e(it) })
        )
    }

    private fun getSearchObservable(accounts: List<Account>, query: String, isLocal: Boolean): Single<List<SearchResponse>> {
        // Local searches go straight to the interactor; only remote ones get the error handling
        // and wait alert.
        return if (isLocal) {
            localSearchInteractor.searchMessages(accounts, query)
        } else {
            handleRemoteSearchError(
                    remoteSearchInteractor.searchMessages(accounts, query),
                    accounts
            )
        }
    }

    private fun handleRemoteSearchError(single: Single<List<SearchResponse>>, accounts: List<Account>): Single<List<SearchResponse>> {
        return single
                .observeOn(rxScheduler.mainThreadScheduler)
                .onErrorResumeNext {
                    // The timeout message is reported for the first account in the searched list.
                    val account = accounts.first()
                    if (it is TimeoutException) {
                        searchView.showSearchTimeoutError(account)
                    }
                    Log.e(it)
                    Single.just(listOf())
                }
                .doOnSuccess { showWaitAlertDisposable.clear() }
                .doOnSubscribe { startWaitAlert() }

    }

    // Repeatedly shows the wait alert until the remote search completes
    private fun startWaitAlert() {
        showWaitAlertDisposable.add(
                Observable.interval(SEARCH_TIMEOUT, TIMEOUT_UNIT)
                        .observeOn(rxScheduler.mainThreadScheduler)
                        .subscribe {
                            searchView.showWaitAlert()
                        }
        )
    }

    override fun onLetterClicked(letterUI: LetterUI) {
        disposable.add(
                folderRepository.getFolderById(letterUI.folderId)
                        .subscribeOn(rxScheduler.ioScheduler)
                        .observeOn(rxScheduler.mainThreadScheduler)
                        .subscribe({ folder ->
                            val ref = MessageReference().apply {
                                id = letterUI.id
                                folderId = folder.id
                                folderType = folder.folderType
                                messageUid = letterUI.uid
                                subject = letterUI.subject
                                // The account id is stored as a string in the reference.
                                accountUuid = letterUI.accountId.toString()
                            }

                            searchView.openCompose(ref)
                        }, { Log.e(it) })
        )
    }

    private fun unsubscribeSearch() {
        if (isSearchState()) {
            searchDisposable.clear()
        }
        showWaitAlertDisposable.clear()
    }

    /**
     * Relies on doFinally and the clear calls emptying searchDisposable, because that is the only
     * signal that no search is running.
     */
    private fun isSearchState() = searchDisposable.size() > 0

    private fun handleSearchResult() {
        searchView.updateResult(data)
    }

    private fun sumCount(list: List<SearchResponse>): Int {
        // Adds up the count of every response; an empty list gives zero.
        return list.sumBy { it.count }
    }

    private fun initMailboxesCount() {
        disposable.add(accountInteractor.allAvailableAccountsCount
                .subscribeOn(rxScheduler.ioScheduler)
                .observeOn(rxScheduler.mainThreadScheduler)
                .filter { it <= 1 }
                .subscribe { searchView.hideMailboxSwitchPanel() })
    }

    private fun isAccountSmart() = accountInfoRepository.currentAccountLegacy.accountType == AccountType.SMART

    companion object {
        /**
         * With TIMEOUT_UNIT this makes the wait alert repeat once every minute.
         */
        private const val SEARCH_TIMEOUT = 1L
        private val TIMEOUT_UNIT = TimeUnit.MINUTES
    }
}
