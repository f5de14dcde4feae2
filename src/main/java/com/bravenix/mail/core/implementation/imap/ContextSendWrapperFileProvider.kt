/*
 * Adapts an Android Context to SendWrapperFileProvider by forwarding every call to StorageUtil or
 * MailUtility with the stored context prepended, adding no state or logic of its own.
 */
package com.bravenix.mail.core.implementation.imap

import android.content.Context
import com.bravenix.mail.core.part.CoreAttachment
import com.bravenix.mail.model.structure.LoadedStructure
import com.bravenix.mail.protocol.utils.StorageUtil
import com.bravenix.mail.utils.MailUtility
import com.bravenix.newmail.models.attachment.Attachment

class ContextSendWrapperFileProvider(private val context: Context) : SendWrapperFileProvider {

    override fun downloadPath(): String {
        return StorageUtil.getDownloadPath(context);
    }

    /**
     * Saves attachments given as CoreAttachment objects; the isOriginalAttachment flag is passed
     * through unchanged.
     */
    override fun saveAttachments(
        coreAttachments: List<CoreAttachment>,
        messageId: Long,
        isOriginalAttachment: Boolean
    ): List<Attachment> {
        return MailUtility.saveAttachments(context, coreAttachments, messageId, isOriginalAttachment);
    }

    /**
     * Overload for attachments described by LoadedStructure entries, without that flag.
     */
    override fun saveAttachments(
        loadedStructures: List<LoadedStructure>,
        messageId: Long
    ): List<Attachment> {
        return MailUtility.saveAttachments(context, loadedStructures, messageId);
    }
}
