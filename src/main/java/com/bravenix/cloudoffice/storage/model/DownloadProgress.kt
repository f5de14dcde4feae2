/*
 * Holds one download status update and treats two updates as equal when they show the same whole
 * percentage.
 */
package com.bravenix.cloudoffice.storage.model

import java.util.Objects

class DownloadProgress(
    val status: DownloadStatus,
    val displayName: String,
    val progress: Int,
    val size: Int,
    val id: Int = 0
) {
    companion object {
        val EMPTY = DownloadProgress(DownloadStatus.COMPLETE, "", 0, 0)
    }

    /**
     * Integer percent: 50 of 200 gives 25; a size of 0 yields NaN or Infinity, which convert to 0
     * or Int.MAX_VALUE.
     */
    fun progress() = (progress.toFloat() / size * 100).toInt()
    /**
     * Compares the percentage rather than raw bytes and ignores displayName, so 101 and 102 of
     * 1000 both count as 10 percent and are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DownloadProgress) {
            progress() == other.progress()
                    && status == other.status
                    && size == other.size
                    && id == other.id
        } else false
    }

    override fun hashCode() = Objects.hash(progress(), status, size, id)
}
