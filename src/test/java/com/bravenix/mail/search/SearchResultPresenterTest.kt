/*
 * Drives the search screen's two presenters with hand-written fakes and Robolectric.
 * SearchResultPresenterTest saves letters through the real database repositories and feeds them to
 * the result presenter over the local search interactor. It also swaps in a scripted server search
 * and a view that records what it is told to show. All schedulers are trampolines, so each
 * presenter call finishes before the next line runs. SearchQueryTest puts a virtual clock behind
 * the query presenter's timing and checks which typed queries reach the view.
 */
package com.bravenix.mail.search

import com.bravenix.mail.repositories.message.DbMessageFactory
import com.bravenix.mail.domain.message.LocalSearchMessagesInteractor
import com.bravenix.mail.domain.message.SearchMessagesInteractor
import com.bravenix.mail.model.MessageReference
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository
import com.bravenix.mail.repositories.folder.DBFolderRepository
import com.bravenix.mail.repositories.message.DBMessageRepository
import com.bravenix.mail.search.activity.domain.presenter.SearchPresenter
import com.bravenix.mail.search.activity.model.SearchViewChangeInfo
import com.bravenix.mail.search.activity.view.ISearchView
import com.bravenix.mail.search.fragment.domain.interactor.AccountInteractor
import com.bravenix.mail.search.fragment.domain.presenter.SearchResponseMapper
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenterImpl
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import com.bravenix.mail.search.fragment.view.SearchResultView
import com.bravenix.mail.search.fragment.view.SearchResultViewModel
import com.bravenix.mail.utils.MailDateFormat
import com.bravenix.mail.utils.ResourceInteractor
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.presentation.model.letters.LetterUI
import android.os.Looper
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.robolectric.Shadows.shadowOf

/**
 * The search screen's presenter over the app's database: a word finds the stored letters, a
 * letter opens with its reference, and a server search that times out names the account.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultPresenterTest {
    private val env = MailTestEnv()
    private val alice = env.account("alice@localhost")
    private val resources = ResourceInteractor(env.context)
    private val folders = DBFolderRepository(env.database.folderDao, resources)
    private val messages = DBMessageRepository(env.database.messageDao, env.database.messageContactJoinDao, env.accounts, folders, env.database.outgoingMessageParentDao)
    private val inbox = Folder().apply { accountId = alice.id; name = "Inbox"; fullName = "INBOX"; folderType = 4 }.also { folders.save(it) }
    /**
     * Only getCurrentAccountLegacy answers, with alice. Any other call throws, so a test fails if
     * the presenter needs more of the current mailbox than that.
     */
    private val current = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICurrentMailboxInfoRepository::class.java)) { _, method, _ ->
        if (method.name == "getCurrentAccountLegacy") alice else throw UnsupportedOperationException(method.name)
    } as ICurrentMailboxInfoRepository
    /**
     * Every scheduler is trampoline, so work subscribed by the presenter runs on the test thread
     * and its results are recorded before the next statement.
     */
    private val rx = object : RxScheduler {
        override fun getComputationScheduler() = Schedulers.trampoline()
        override fun getIOScheduler() = Schedulers.trampoline()
        override fun getMainThreadScheduler() = Schedulers.trampoline()
        override fun getNewThreadScheduler() = Schedulers.trampoline()
        override fun getSingleScheduler() = Schedulers.trampoline()
        override fun getTimerScheduler() = Schedulers.trampoline()
    }
    private val remoteQueries = mutableListOf<String>()
    /**
     * A search fails with a TimeoutException unless a test replaces this answer; the timeout test
     * depends on that.
     */
    private var remoteAnswer: Single<List<SearchResponse>> = Single.error(TimeoutException())
    private val remote = object : SearchMessagesInteractor {
        override fun searchMessages(accounts: List<Account>, query: String): Single<List<SearchResponse>> {
            // Each query that reaches the server is recorded, so a test can prove the server was
            // asked, or was never asked.
            remoteQueries += query
            return remoteAnswer
        }
    }
    private val results = mutableListOf<List<SearchResultViewModel>>()
    private val opened = mutableListOf<MessageReference>()
    private val timeouts = mutableListOf<String>()
    /**
     * Only three view calls are recorded: result lists, opened messages and the email of a
     * timed-out account. The other calls do nothing.
     */
    private val view = object : SearchResultView {
        override fun clearList() {}
        override fun firstItemChanged() {}
        override fun hideAllPlaceholder() {}
        override fun hideKeyboard() {}
        override fun hideMailboxSwitchPanel() {}
        override fun hideSnackBar() {}
        override fun initViewWithFormatter(mailDateFormat: MailDateFormat) {}
        override fun openCompose(messageReference: MessageReference) { opened += messageReference }
        override fun showEmptyPlaceholder() {}
        override fun showMailBox() {}
        override fun showSearchTimeoutError(account: Account) { timeouts += account.email }
        override fun showSnackBar() {}
        override fun showStartPlaceholder() {}
        override fun showWaitAlert() {}
        override fun startProgress() {}
        override fun stopSearchProgress() {}
        override fun updateResult(data: List<SearchResultViewModel>) { results += data }
    }
    /**
     * The mapper copies only id, uid, subject, folder id and account id into each LetterUI, which
     * is enough for the checks on subject and opening.
     */
    private val presenter = SearchResultPresenterImpl(
        AccountInteractor(env.accounts), current, resources, env.accounts, folders, rx,
        SearchResponseMapper { letter, _ ->
            LetterUI().setId(letter.message.id).setUid(letter.message.uid).setTitle(letter.message.subject)
                .setFolderId(letter.folder.id).setAccountId(letter.account.id)
        },
        remote, LocalSearchMessagesInteractor(messages, folders)
    )

    @After
    fun tearDown() = env.stop()

    /**
     * receivedDate is uid seconds after the epoch, so uid 7 gets 7000 ms and uid 8 gets 8000 ms.
     * Higher uids are therefore newer.
     */
    private fun store(uid: Long, subject: String, text: String) = messages.save(DbMessageFactory().createEmptyFullMessage().apply {
        folderId = inbox.id; this.uid = uid; this.subject = subject; messageContent.plainText = text; receivedDate = Date(uid * 1000)
    })

    @Test
    fun aWordFindsStoredLettersAndOpeningOneGivesItsMessage() {
        store(7, "Quarterly budget", "numbers")
        store(8, "Holiday", "beach")
        presenter.onAttachedView(view)

        presenter.onQueryChanged("budget")

        // Only the latest list counts, and only its letter items; any other item types in the list
        // are left out.
        val letters = results.last().filterIsInstance<SearchResultViewModel.SearchResultLetter>().map { it.letterUI }
        assertEquals(listOf("Quarterly budget"), letters.map { it.subject })
        presenter.onLetterClicked(letters[0])
        // The opened reference carries the letter's uid 7 and the folderType 4 given to the inbox
        // when it was saved.
        assertEquals(listOf(7L to 4), opened.map { it.messageUid to it.folderType })
        // A local match does not start a server search.
        assertEquals(emptyList<String>(), remoteQueries)
    }

    @Test
    fun aServerSearchThatTimesOutNamesTheAccount() {
        presenter.onAttachedView(view)
        presenter.onQueryChanged("budget")

        // The query is already typed, and this click is what sends it to the server, as the
        // recorded query below shows.
        presenter.onSnackBarClicked()

        assertEquals(listOf("budget"), remoteQueries)
        assertEquals(listOf("alice@localhost"), timeouts)
    }

    @Test
    fun stopCancelsTheRunningServerSearch() {
        // A SingleSubject stays pending until onSuccess, so the server search is still running
        // when stop is clicked.
        val answer = SingleSubject.create<List<SearchResponse>>()
        remoteAnswer = answer
        presenter.onAttachedView(view)
        presenter.onQueryChanged("budget")
        presenter.onSnackBarClicked()
        val shown = results.size

        presenter.onStopButtonClicked()
        answer.onSuccess(emptyList())

        // The result count is unchanged, so the answer that arrived after stop never reached the
        // view.
        assertEquals(shown, results.size)
    }
}

/** The search field's presenter: typing settles for 750 ms, empty text is dropped, a submit hides the keyboard. */
@RunWith(RobolectricTestRunner::class)
class SearchQueryTest {
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun settledNonEmptyQueriesReachTheScreenAndASubmitHidesTheKeyboard() {
        // The TestScheduler stands in for the computation scheduler, so the presenter's 750 ms
        // wait only passes when advanceTimeBy moves the clock.
        val time = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val calls = mutableListOf<String>()
        val queries = PublishSubject.create<SearchViewChangeInfo>()
        SearchPresenter(object : ISearchView {
            override fun hideKeyboard() { calls += "hide keyboard" }
            override fun updateSearchResults(query: String, apply: Boolean) { calls += "$query $apply" }
            override fun setAttachment(attachmentUri: String) {}
        }).bindSearchQueries(queries)

        // "bu" and "bud" arrive at the same virtual instant, so only "bud" is expected after the
        // first 750 ms.
        queries.onNext(SearchViewChangeInfo("bu", false))
        queries.onNext(SearchViewChangeInfo("bud", false))
        time.advanceTimeBy(750, TimeUnit.MILLISECONDS)
        // The empty query settles too, but it is expected to produce no call at all.
        queries.onNext(SearchViewChangeInfo("", false))
        time.advanceTimeBy(750, TimeUnit.MILLISECONDS)
        queries.onNext(SearchViewChangeInfo("budget", true))
        time.advanceTimeBy(750, TimeUnit.MILLISECONDS)
        // Runs whatever was posted to the main looper, so calls handed to the main thread are made
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // Expected calls, in order: the settled "bud", then the submitted "budget", and last the
        // keyboard being hidden.
        assertEquals(listOf("bud true", "budget false", "hide keyboard"), calls)
    }
}
