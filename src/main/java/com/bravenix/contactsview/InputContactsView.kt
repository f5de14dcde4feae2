/*
 * Recipient field built around a DelayedFilterEditTextView. Focus loss and text edits are
 * forwarded to a ContactsPresenterImpl, which answers through the ContactsView methods to show
 * suggestions or rewrite recipients. Those rewrites run under the rewriting flag, so the text
 * watcher does not feed them back as typing. The presenter is started on attach and stopped on
 * detach. Its state is saved in SavedState and, on restore, comes back as entries with the
 * leftover text and focus.
 */
package com.bravenix.contactsview

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import com.android.ex.chips2.RecipientEntry
import io.reactivex.Observable

/**
 * Recipient field: typed addresses become contacts when the field loses focus or is checked, and
 * suggestions from the [SearchRepository] are offered while typing.
 */
class InputContactsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ContactsView {

    private val editText = DelayedFilterEditTextView(context)
    private val presenter: ContactsPresenter = ContactsPresenterImpl(this, EntryFactory)
    /**
     * Kept for reuse: while it is showing, new suggestions update it instead of opening another
     * popup.
     */
    private var suggestionPopup: ContactsSuggestionPopup? = null

    /**
     * True while the field rewrites its own recipients, so those edits are not taken as typing.
     */
    private var rewriting = false

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Focus is always reported first. Only when focus is lost are the leftover text and
        // recipients handed over, so typed text becomes a contact when the user leaves.
        editText.setOnFocusChangeListener { _, hasFocus ->
            presenter.setFocus(hasFocus)
            if (!hasFocus) presenter.onFocusChanged(editText.text.toString(), editText.sortedRecipients)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Skips edits made inside rewrite, which would otherwise reach the presenter as if
                // the user had typed them.
                if (rewriting) return
                presenter.checkState(editText.sortedRecipients)
                presenter.onTextChanged(s.toString())
            }
        })
    }

    fun setValidator(validator: AutoCompleteTextView.Validator) {
        editText.validator = validator
    }

    fun setRepository(repository: SearchRepository) = presenter.setRepository(repository)

    fun getContactsState(): Observable<List<InputContact>> = presenter.getContactsState()

    fun removeRecipients(contacts: List<InputContact>) = presenter.removeEntries(contacts)

    /**
     * Turns what is still typed into a contact, as leaving the field does.
     */
    fun checkRecipients() = presenter.onFocusChanged(editText.text.toString(), editText.sortedRecipients)

    fun setFocus() {
        editText.requestFocus()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }

    override fun showContactSuggestions(contacts: List<InputContact>) {
        val popup = suggestionPopup
        if (popup != null && popup.isShowing) {
            popup.updateSuggestions(contacts)
        } else {
            // The pick handler passes the current recipients and the picked contact's email. The
            // popup drops down below this whole view, not just the edit text.
            suggestionPopup = ContactsSuggestionPopup.create(context, contacts) {
                presenter.onContactSuggestionPick(editText.sortedRecipients, it.email)
            }.apply { showAsDropDown(this@InputContactsView) }
        }
    }

    override fun hideContactSuggestions() {
        suggestionPopup?.dismiss()
    }

    override fun makeEmpty() = rewrite { editText.text.clear() }

    override fun appendRecipientEntries(entries: List<RecipientEntry>) =
        rewrite { entries.forEach { editText.appendRecipientEntry(it) } }

    override fun removeRecipientEntries(entries: List<RecipientEntry>) =
        rewrite { entries.forEach { editText.removeRecipientEntry(it) } }

    /**
     * Sets rewriting only for the length of edit. The finally block resets it even if edit throws,
     * so later typing is not silently ignored.
     */
    private fun rewrite(edit: () -> Unit) {
        rewriting = true
        try {
            edit()
        } finally {
            rewriting = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onStarted()
    }

    override fun onDetachedFromWindow() {
        // Dismisses the popup before stopping the presenter, so no popup stays anchored to a
        // detached view.
        hideContactSuggestions()
        presenter.onStopped()
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(presenter.getPresenterState(), super.onSaveInstanceState())

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state, such as a plain superclass state, goes straight to the superclass.
        if (state !is SavedState) return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(state.superState)
        // Saved contacts are re-added through the presenter first, then the unfinished text is
        // appended after them, then focus is restored.
        presenter.appendNewEntries(state.value.toList())
        editText.append(state.content)
        if (state.isFocus) editText.requestFocus()
    }
}
