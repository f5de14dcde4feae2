/*
 * Holds a presenter's contact list, text content and focus flag.
 */
package com.bravenix.contactsview

class PresenterState(
        val contacts: List<InputContact>,
        val content: String,
        val isFocus: Boolean
)
