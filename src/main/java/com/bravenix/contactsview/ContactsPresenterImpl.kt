/*
 * Keeps the chosen recipient entries in a BehaviorSubject, mirrors each change to the
 * ContactsView, and turns typed text into contact suggestions from a SearchRepository. Initial
 * suggestions load only after both setRepository and onStarted have fired, in either order. Until
 * then searches go to SearchRepository.Empty. Each text change disposes the previous search, runs
 * a new one on an io thread and shows its results on the main thread. Losing focus or picking a
 * suggestion turns leftover typed text into a new entry.
 */
package com.bravenix.contactsview

import com.android.ex.chips2.RecipientEntry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit

class ContactsPresenterImpl(
    private val contactsView: ContactsView,
    private val recipientEntryFactory: RecipientEntryFactory
) : ContactsPresenter {

    /**
     * Holds the current recipients. It is seeded with an empty list in init and replayed to each
     * new getContactsState subscriber.
     */
    private val state = BehaviorSubject.create<List<RecipientEntry>>()
    private val disposables: CompositeDisposable

    private val startedSubject = CompletableSubject.create()
    private val repositorySubject = SingleSubject.create<SearchRepository>()

    private var searchRepository: SearchRepository = SearchRepository.Empty

    private var newText: String = ""

    private var focus: Boolean = false

    private var searchDisposable: Disposable? = null

    init {
        disposables = CompositeDisposable()
        // The repository is initialised only once both the repository is set and the presenter is started
        val startLoadRepoSingle =
            startedSubject.toSingle(::unit)
        // The zip waits for one value from each source. SingleSubject and CompletableSubject keep
        // only their first signal, so later setRepository or onStarted calls do not reload.
        // onStopped clears this subscription, so a stop before both signals arrive cancels the
        // initial load.
        val loadInitialSuggestions = repositorySubject
            .zipWith(startLoadRepoSingle, ignoreSecondParam(::initSearchRepo))
            .flatMapCompletable { it }
            .subscribe()

        disposables.add(loadInitialSuggestions)
        state.onNext(listOf())
    }

    /**
     * Both branches publish the list; the typed text is appended as an extra entry only when it is
     * non-empty.
     */
    private fun addNewRecipientToField(newRecipients: MutableList<RecipientEntry>, email: String) {
        if (email.isNotEmpty()) {
            newRecipients.add(recipientEntryFactory.constructFakeRecipientEntry(email))
            addNewEntries(newRecipients)
        } else addNewEntries(newRecipients)
    }

    private fun clear() {
        disposables.clear()
        clearSearchDisposable()
    }

    private fun clearSearchDisposable() {
        searchDisposable?.dispose()
    }

    private fun getContacts(newText: String): Observable<List<InputContact>> {
        // Queries of zero or one character skip the repository: "a" yields an empty list, while
        // "ab" is searched.
        return if (newText.length <= 1) {
            Observable.just(listOf())
        } else {
            searchRepository.getContactSuggestionList(newText)
        }
    }

    private fun initSearchRepo(repository: SearchRepository): Completable {
        // Later searches through getContacts use this repository instead of
        // SearchRepository.Empty.
        searchRepository = repository
        return loadInitialSuggestions(repository)
    }

    private fun loadInitialSuggestions(repository: SearchRepository): Completable {
        return repository.getInitialSuggestions()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(::appendNewEntries)
            .ignoreElement()
    }

    private fun searchContactsByQuery(query: String) {
        // Disposing the previous search first means only results for the latest query reach the
        // view.
        clearSearchDisposable()

        val searchResults = Observable.just(query.replace(RECIPIENT_REGEX, "").lowercase())
            .debounce(SEARCH_CONTACTS_DELAY, TimeUnit.MILLISECONDS)
            .flatMap(::getContacts)
        contactsView.hideContactSuggestions()
        searchDisposable = searchResults
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .doOnNext(::showContactsSearchResults)
            .subscribe()
    }

    private fun showContactsSearchResults(contacts: List<InputContact>) {
        // Empty results are not shown, so suggestions stay hidden after the earlier
        // hideContactSuggestions call.
        if (contacts.isNotEmpty()) contactsView.showContactSuggestions(contacts)
    }

    private fun toInputContacts(state: List<RecipientEntry>): List<InputContact> {
        val contacts = ArrayList<InputContact>(state.size)
        state.forEach { entry ->
            val contact = object : InputContact {
                override val email = entry.displayName
                override val name = entry.displayName
                override val isValid = entry.isValid
            }
            contacts.add(contact)
        }
        return contacts
    }

    override fun addNewEntries(entries: List<RecipientEntry>) {
        state.onNext(entries)
        contactsView.appendRecipientEntries(entries)
    }

    override fun appendNewEntries(entries: List<InputContact>) {
        val newRecipient = ArrayList<RecipientEntry>(entries.size)
        entries.forEach { newRecipient.add(
            recipientEntryFactory.constructFakeRecipientEntry(
                it.email,
                it.isValid
            )
        ) }
        addNewEntries(newRecipient)
    }

    override fun checkState(recipients: List<RecipientEntry>) {
        // State is replaced only when it is missing or its size differs. A same-sized list with
        // other entries, such as two entries swapped for two others, is left as it is.
        val state = this.state.value
        if (state == null) {
            this.state.onNext(recipients)
        } else if(state.size != recipients.size) {
            this.state.onNext(recipients)
        }
    }

    override fun getContactsState(): Observable<List<InputContact>> {
        return state.map { state -> toInputContacts(state) }
    }

    override fun getPresenterState(): PresenterState {
        // The snapshot falls back to an empty list when state has no value.
        return PresenterState(state.value?.let {
            toInputContacts(it)
        } ?: listOf(), newText, focus)
    }

    override fun onContactSuggestionPick(selectedRecipients: List<RecipientEntry>, email: String) {
        contactsView.makeEmpty()
        addNewRecipientToField(selectedRecipients.toMutableList(), email)
    }

    override fun onFocusChanged(currentText: String, currentContacts: List<RecipientEntry>) {
        contactsView.makeEmpty()
        contactsView.hideContactSuggestions()
        // The typed text, with finished recipients stripped, becomes a new entry if anything
        // remains.
        val email = currentText.replace(RECIPIENT_REGEX, "")
        addNewRecipientToField(currentContacts.toMutableList(), email)
    }

    override fun onStarted() {
        startedSubject.onComplete()
    }

    override fun onStopped() {
        clear()
    }

    override fun onTextChanged(text: String) {
        searchContactsByQuery(text)
        // Stored without lowercasing, unlike the search query, and returned by getPresenterState.
        newText = text.replace(RECIPIENT_REGEX, "")
    }

    override fun removeEntries(entries: List<InputContact>) {
        val newRecipient = ArrayList<RecipientEntry>(entries.size)
        entries.forEach { newRecipient.add(
            recipientEntryFactory.constructFakeRecipientEntry(
                it.email,
                it.isValid
            )
        ) }
        // Only the view is told to remove the entries; state is not changed here.
        contactsView.removeRecipientEntries(newRecipient)
    }

    override fun setFocus(focus: Boolean) {
        this.focus = focus
    }

    override fun setRepository(searchRepository: SearchRepository) {
        repositorySubject.onSuccess(searchRepository)
    }

    companion object {
        private const val SEARCH_CONTACTS_DELAY = 500L // ms
        private val RECIPIENT_REGEX = "<[^>]*>, ".toRegex()
    }
}
