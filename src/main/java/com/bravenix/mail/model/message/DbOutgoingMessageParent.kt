package com.bravenix.mail.model.message

/**
 * Row of outgoing_message_parent: the message an outgoing message (in the outbox folder) answers
 * or forwards, so the parent can be flagged once the outgoing one is sent.
 */
data class DbOutgoingMessageParent(
    val from: String,
    val outgoingMessageUid: Long,
    val parentFolderName: String,
    val parentMessageUid: Long,
    val outgoingFolderId: Long,
    val parentFolderId: Long
)
