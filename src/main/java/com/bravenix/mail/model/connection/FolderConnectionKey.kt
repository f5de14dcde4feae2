package com.bravenix.mail.model.connection

/**
 * Key of an open IMAP folder connection: one per account address and folder.
 */
data class FolderConnectionKey(val email: String, val folderName: String)
