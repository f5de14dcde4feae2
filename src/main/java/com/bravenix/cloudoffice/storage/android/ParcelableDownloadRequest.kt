/*
 * Parcelable form of DownloadRequest that writes its ParcelableDownloadConfig inline into the same
 * parcel, not as a separate nested Parcelable.
 */
package com.bravenix.cloudoffice.storage.android

import android.os.Parcel
import android.os.Parcelable
import com.bravenix.cloudoffice.storage.model.DownloadRequest

class ParcelableDownloadRequest(
    messageId: String,
    attachmentId: Int,
    asDownload: Boolean,
    val downloadConfig: ParcelableDownloadConfig
) : DownloadRequest(messageId, attachmentId, asDownload, downloadConfig), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeInt(attachmentId)
        // The flag is stored as an int and read back with == 1, so any other value becomes false.
        parcel.writeInt(if (asDownload) 1 else 0)
        // The config's fields follow the request's three fields, and createFromParcel reads them
        // in this exact order.
        downloadConfig.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableDownloadRequest> {
            // The config is read by calling its CREATOR on this same parcel, picking up right
            // after the request fields.
            override fun createFromParcel(parcel: Parcel) = ParcelableDownloadRequest(
                parcel.readString()!!, parcel.readInt(), parcel.readInt() == 1,
                ParcelableDownloadConfig.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ParcelableDownloadRequest>(size)
        }
    }
}
