package com.bravenix.remote.repositories

import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.io.Data
import com.bravenix.remote.models.mail.DataInfo

interface AttachmentRepository {
    /**
     * Reads the content behind the uri of a local attachment.
     */
    fun upload(uri: String): Data

    /**
     * Loads the given attachment sections of a message on the server, each with its disposition.
     */
    fun uploadAttachmentsForMessageWithDisposition(
        from: String,
        messageReference: MessageReference,
        includeAttachmentsSections: List<String>
    ): List<DataInfo>

    /**
     * The records (not the content) of the given attachment sections of a message on the server.
     */
    fun remoteAttachmentsRecordsForMessageRef(
        from: String,
        messageReference: MessageReference,
        includeAttachmentsSections: List<String>
    ): List<Attachment>
}
