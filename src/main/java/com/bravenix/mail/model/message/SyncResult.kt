package com.bravenix.mail.model.message

/**
 * What one sync pass of a folder brought: the folder's full name, the messages stored and the
 * counts of new and deleted messages.
 */
class SyncResult(
    val folderName: String,
    val fullMessages: List<FullMessage>,
    val syncMetadata: SyncMetadata
)
