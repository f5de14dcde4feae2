/*
 * Contract between the contacts field and its presenter: the view reports focus, typing,
 * suggestion picks and its lifecycle, and the presenter turns them into recipient entries, a
 * stream of the current contacts, and state to save and restore.
 */
package com.bravenix.contactsview

import com.android.ex.chips2.RecipientEntry
import io.reactivex.Observable

/**
 * Keeps the recipients of one contacts field and its suggestions.
 */
interface ContactsPresenter {
    fun addNewEntries(entries: List<RecipientEntry>)
    fun appendNewEntries(entries: List<InputContact>)
    fun checkState(recipients: List<RecipientEntry>)
    fun getContactsState(): Observable<List<InputContact>>
    fun getPresenterState(): PresenterState
    fun onContactSuggestionPick(selectedRecipients: List<RecipientEntry>, email: String)
    fun onFocusChanged(currentText: String, currentContacts: List<RecipientEntry>)
    fun onStarted()
    fun onStopped()
    fun onTextChanged(text: String)
    fun removeEntries(entries: List<InputContact>)
    fun setFocus(focus: Boolean)
    fun setRepository(searchRepository: SearchRepository)
}
