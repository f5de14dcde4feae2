/*
 * Builds a view Intent that pairs the parsed URI with the MIME type's string form, grants the
 * receiving app read access to that URI, and carries the display name under
 * ATTACH_DISPLAY_NAME_EXTRA.
 */
package com.bravenix.cloudoffice.storage.attachments

import android.content.Intent
import android.net.Uri
import com.bravenix.cloudoffice.storage.android.StorageIntent

/**
 * The AttachementIntent builds an Intent to view an attached document.
 */
class AttachementIntent : StorageIntent {
    override fun intent(displayName: String, uri: String, mimeType: Mime): Intent =
        Intent().apply {
            setDataAndType(Uri.parse(uri), mimeType.toString())
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(ATTACH_DISPLAY_NAME_EXTRA, displayName)
        }
}
