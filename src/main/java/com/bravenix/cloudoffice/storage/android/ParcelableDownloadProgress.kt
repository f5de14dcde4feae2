package com.bravenix.cloudoffice.storage.android

import android.os.Parcelable
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import kotlinx.parcelize.Parcelize

/**
 * The progress of one download as broadcast by DownloadService: percent done and size in bytes.
 */
@Parcelize
class ParcelableDownloadProgress(
    val id: Int,
    val displayName: String,
    val downloadStatus: DownloadStatus,
    val downloadProgress: Int,
    val size: Int
) : Parcelable {
    companion object {
        @JvmField
        val EMPTY = ParcelableDownloadProgress(-1, "", DownloadStatus.CANCEL, 0, 0)
    }
}
