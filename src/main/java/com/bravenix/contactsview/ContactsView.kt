/*
 * Commands the presenter sends back to the field: show or hide suggestions, clear the text, and
 * add or remove recipient entries.
 */
package com.bravenix.contactsview

import com.android.ex.chips2.RecipientEntry

/**
 * What [ContactsPresenterImpl] asks of the contacts field.
 */
interface ContactsView {
    fun showContactSuggestions(contacts: List<InputContact>)
    fun hideContactSuggestions()
    fun makeEmpty()
    fun appendRecipientEntries(entries: List<RecipientEntry>)
    fun removeRecipientEntries(entries: List<RecipientEntry>)
}
