package com.bravenix.contactsview

import android.util.Patterns

import com.android.ex.chips2.RecipientEntry

internal object EntryFactory : RecipientEntryFactory {

    override fun constructFakeRecipientEntry(address: String, isValid: Boolean): RecipientEntry {
        return RecipientEntry.constructFakeEntry(address, isValid)
    }

    // We use overloading with constructFakeRecipientEntry to provide two functions that differ
    // in input parameters.
    override fun constructFakeRecipientEntry(address: String): RecipientEntry {
        var str = address.replace(";", "")
        str = str.replace(Regex("\\s+"), "")
        return constructFakeRecipientEntry(address, Patterns.EMAIL_ADDRESS.matcher(str).matches())
    }
}
