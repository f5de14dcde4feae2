/*
 * Contract for building fake RecipientEntry objects from an address string, optionally marked
 * valid or invalid.
 */
package com.bravenix.contactsview

import com.android.ex.chips2.RecipientEntry

interface RecipientEntryFactory {
    fun constructFakeRecipientEntry(address: String): RecipientEntry

    fun constructFakeRecipientEntry(
            address: String,
            isValid: Boolean
    ): RecipientEntry
}
