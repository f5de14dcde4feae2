/*
 * Contract for a component that streams download progress, with attach and detach bracketing when
 * it is in use.
 */
package com.bravenix.cloudoffice.storage.attachments

import com.bravenix.cloudoffice.storage.android.ParcelableDownloadProgress
import io.reactivex.Flowable

interface StatusReceiver {
    fun downloadProgress(): Flowable<ParcelableDownloadProgress>

    fun attach()
    fun detach()

    companion object {
        // Placeholder whose attach does nothing and whose progress stream completes without
        // emitting items.
        val EMPTY = object : StatusReceiver {
            override fun attach() {}
            override fun detach() = TODO("not implemented")
            override fun downloadProgress(): Flowable<ParcelableDownloadProgress> = Flowable.empty()
        }
    }
}
