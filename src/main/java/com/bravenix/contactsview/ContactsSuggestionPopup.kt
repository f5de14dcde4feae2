/*
 * Shows InputContact suggestions in a PopupWindow that wraps its height and matches its parent's
 * width. create inflates the layout and passes the same inflated view twice: once as the popup
 * content and once as the view in which the RecyclerView is looked up. Tapping a row passes the
 * contact at that position to chooseListener and then dismisses the popup. updateSuggestions swaps
 * the list without rebuilding the window.
 */
package com.bravenix.contactsview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ContactsSuggestionPopup(
        contentView: View,
        height: Int,
        width: Int,
        focusable: Boolean,
        view: View,
        data: List<InputContact>,
        chooseListener: (InputContact) -> Unit
) : PopupWindow(contentView, width, height, focusable) {

    private val contactAdapter: ContactSuggestionAdapter

    init {
        // INPUT_METHOD_NEEDED makes the window work with the input method even though create
        // passes focusable as false.
        inputMethodMode = INPUT_METHOD_NEEDED
        isOutsideTouchable = true
        contactAdapter = ContactSuggestionAdapter { pickSuggestion(chooseListener, it) }

        val layoutManager = LinearLayoutManager(view.context)
        val rvSuggestions = view.findViewById<RecyclerView>(R.id.rv_contacts_suggestions)
        rvSuggestions.layoutManager = layoutManager
        rvSuggestions.setHasFixedSize(false)
        rvSuggestions.isNestedScrollingEnabled = false
        rvSuggestions.itemAnimator = DefaultItemAnimator()
        rvSuggestions.isClickable = true
        rvSuggestions.addItemDecoration(DividerItemDecoration(rvSuggestions.context, layoutManager.orientation))

        contactAdapter.setData(data)
        rvSuggestions.adapter = contactAdapter
    }

    /**
     * The position is the clicked holder's adapter position, used as an index into the adapter's
     * current list; the listener runs before dismiss.
     */
    private fun pickSuggestion(chooseListener: (InputContact) -> Unit, position: Int) {
        chooseListener.invoke(contactAdapter.getData()[position])
        dismiss()
    }

    /**
     * Called while the popup stays open, so the shown rows follow new suggestions without creating
     * a new window.
     */
    fun updateSuggestions(contactSuggestions: List<InputContact>) {
        contactAdapter.updateData(contactSuggestions)
    }

    companion object {

        fun create(
                context: Context,
                data: List<InputContact>,
                chooseListener: (InputContact) -> Unit
        ): ContactsSuggestionPopup {
            val contentView: View =
                    LayoutInflater.from(context).inflate(R.layout.popup_list_contacts_suggestions, null, false)
            return ContactsSuggestionPopup(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    false,
                    contentView,
                    data,
                    chooseListener
            )
        }
    }
}
