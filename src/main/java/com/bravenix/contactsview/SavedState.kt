/*
 * Carries a view's contact list, typed text and focus flag across state save and restore by
 * copying them out of a PresenterState into parcelable form. writeToParcel writes the superclass
 * state, then the contacts array, then the text, then focus. The parcel constructor, reached
 * through CREATOR, reads those values back in that same order.
 */
package com.bravenix.contactsview

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray
import android.view.View

internal class SavedState : View.BaseSavedState {

    internal val value: Array<ParcelableInputContact>
    internal val content: String
    internal val isFocus: Boolean

    @Suppress("unused")
    constructor(presenterState: PresenterState, superState: Parcelable?) : super(superState) {
        // Each InputContact is copied into a ParcelableInputContact, keeping only its email, name
        // and validity flag.
        value = presenterState.contacts.toParcelableInputContacts().toTypedArray()
        content = presenterState.content
        isFocus = presenterState.isFocus
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // readParcelableArray returns a plain Parcelable array, so each element is cast back; the
        // !! throws if the array comes back null.
        @Suppress("UNCHECKED_CAST")
        this.value = parcel.readParcelableArray(ParcelableInputContact::class.java.classLoader)!!
                .map { it as ParcelableInputContact }.toTypedArray()
        // A null string from the parcel becomes an empty string.
        this.content = parcel.readString().orEmpty()
        // Focus is read from key 0 of the sparse array, and a missing array reads as false.
        isFocus = parcel.readSparseBooleanArray()?.let { it[0] } ?: false
    }

    private fun List<InputContact>.toParcelableInputContacts() =
            this.map { ParcelableInputContact(it.email, it.name, it.isValid) }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelableArray(value, flags)
        out.writeString(content)
        // The focus flag is written as a one-entry sparse array under key 0, which the parcel
        // constructor reads back.
        out.writeSparseBooleanArray(SparseBooleanArray(1).apply { put(0, isFocus) })
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
