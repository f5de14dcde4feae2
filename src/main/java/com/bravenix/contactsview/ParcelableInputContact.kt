/*
 * Parcelable form of an InputContact, so the field's contacts fit in saved view state.
 */
package com.bravenix.contactsview

import android.os.Parcel
import android.os.Parcelable

/**
 * An [InputContact] that survives in saved view state.
 */
internal class ParcelableInputContact(
    override val email: String,
    override val name: String,
    override val isValid: Boolean
) : InputContact, Parcelable {

    /**
     * The field order here must match createFromParcel: email, name, then the flag as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(name)
        out.writeInt(if (isValid) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableInputContact> = object : Parcelable.Creator<ParcelableInputContact> {
            // Null strings read back as empty, and any int other than 1 reads as invalid.
            override fun createFromParcel(parcel: Parcel) = ParcelableInputContact(
                parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt() == 1
            )

            override fun newArray(size: Int): Array<ParcelableInputContact?> = arrayOfNulls(size)
        }
    }
}
