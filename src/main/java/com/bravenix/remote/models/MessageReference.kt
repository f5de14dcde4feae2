package com.bravenix.remote.models

const val FOLDER_NAME_OUTGOING = "Outgoing"

/**
 * A message on the server: the folder's full name and the message's IMAP uid.
 */
data class MessageReference(val folderName: String, val messageUid: Long) {
    /**
     * IMAP uids start at 1, so a reference without folder or uid points at no message.
     */
    fun isExist() = folderName.isNotEmpty() && messageUid > 0

    companion object {
        fun create(folderName: String, messageUid: Long) = MessageReference(folderName, messageUid)
    }
}
