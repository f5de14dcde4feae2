package com.bravenix.cloudoffice.storage.android

import android.content.Intent
import com.bravenix.cloudoffice.storage.attachments.Mime

/**
 * The StorageIntent can convert display name, uri of document and mime type of document to Intent.
 */
interface StorageIntent {
    /**
     * Implementations receive the document uri as a string, not a parsed Uri.
     */
    fun intent(displayName: String, uri: String, mimeType: Mime): Intent
}
