package com.bravenix.mail.core.implementation.imap

import com.bravenix.mail.core.part.CoreAttachment
import com.bravenix.mail.model.structure.LoadedStructure
import com.bravenix.newmail.models.attachment.Attachment

/**
 * Where the SMTP send wrapper finds the download folder and how it stores the attachments of a
 * message it sends.
 */
interface SendWrapperFileProvider {
    fun downloadPath(): String

    fun saveAttachments(coreAttachments: List<CoreAttachment>, messageId: Long, isOriginalAttachment: Boolean): List<Attachment>

    fun saveAttachments(loadedStructures: List<LoadedStructure>, messageId: Long): List<Attachment>
}
