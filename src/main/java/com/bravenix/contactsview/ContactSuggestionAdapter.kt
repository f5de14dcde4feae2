/*
 * Adapter of the suggestion popup: rows are inflated from item_contact_suggestion and bound to the
 * contact at their position, and the click handler is passed to every holder.
 */
package com.bravenix.contactsview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the suggestion popup; [onClick] gets the position of the picked row.
 */
internal class ContactSuggestionAdapter(
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ContactSuggestionViewHolder>() {

    private var data: List<InputContact> = listOf()

    /**
     * Swaps the list without telling the RecyclerView, so rows already shown stay stale until a
     * later notify.
     */
    fun setData(contacts: List<InputContact>) {
        data = contacts
    }

    fun getData(): List<InputContact> = data

    fun updateData(contacts: List<InputContact>) {
        data = contacts
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactSuggestionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_contact_suggestion, parent, false), onClick
    )

    override fun onBindViewHolder(holder: ContactSuggestionViewHolder, position: Int) = holder.bind(data[position])

    override fun getItemCount() = data.size
}
