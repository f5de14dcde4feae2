/*
 * Binds one InputContact into a suggestion row, hiding the name or email text view when its string
 * is empty. A click reports the holder's adapter position to the callback given by the adapter.
 * The avatar view may be missing from the layout, so it is skipped when null. When an email
 * exists, the avatar text comes from the name, or from the email if the name is empty, and its
 * background from the email.
 */
package com.bravenix.contactsview

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

internal class ContactSuggestionViewHolder(view: View, private val onClickListener: (Int) -> Unit) :
        RecyclerView.ViewHolder(view) {

    private fun setTextAndVisibility(view: TextView, string: String) {
        if (string.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = string
        }
    }

    fun bind(suggestion: InputContact) {
        val view = itemView
        view.setOnClickListener { onClickListener.invoke(adapterPosition) }
        val name = view.findViewById<TextView>(R.id.tv_name)
        setTextAndVisibility(name, suggestion.name)
        val email = view.findViewById<TextView>(R.id.tv_email)
        setTextAndVisibility(email, suggestion.email)
        if (view.findViewById<RoundedLetterView>(R.id.iv_avatar) != null) {
            if (suggestion.email.isNotEmpty()) {
                view.findViewById<RoundedLetterView>(R.id.iv_avatar).setTextBySplitting(
                        if (suggestion.name.isNotEmpty()) suggestion.name else suggestion.email
                )
                view.findViewById<RoundedLetterView>(R.id.iv_avatar).setBackgroundColorByText(suggestion.email)
            }
        }
    }
}
