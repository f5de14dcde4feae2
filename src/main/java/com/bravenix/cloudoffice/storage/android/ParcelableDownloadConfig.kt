/*
 * Lets a DownloadConfig travel in a Parcel by writing its four fields in order and reading them
 * back through CREATOR.
 */
package com.bravenix.cloudoffice.storage.android

import android.os.Parcel
import android.os.Parcelable
import com.bravenix.cloudoffice.storage.model.DownloadConfig

class ParcelableDownloadConfig(dirName: String, displayName: String, mimeType: String, size: Int) :
    DownloadConfig(dirName, displayName, mimeType, size), Parcelable {

    /**
     * The order here, three strings then the size, must match createFromParcel.
     * ParcelableDownloadRequest embeds these same fields inside its own parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dirName)
        parcel.writeString(displayName)
        parcel.writeString(mimeType)
        parcel.writeInt(size)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableDownloadConfig> {
            override fun createFromParcel(parcel: Parcel) = ParcelableDownloadConfig(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ParcelableDownloadConfig>(size)
        }
    }
}
