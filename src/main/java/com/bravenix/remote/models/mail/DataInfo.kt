package com.bravenix.remote.models.mail

import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.io.Data

/**
 * Loaded content of an attachment together with its record.
 */
class DataInfo(val data: Data, val attachment: Attachment) {
    val disposition: String
        get() = attachment.disposition
    val contentId: String
        get() = attachment.contentId
    val mimeType: String
        get() = attachment.mimeType
}
