/*
 * Declares the operations on one open folder: fetch a message by uid, append a message and get
 * back a Long, and expunge.
 */
package com.bravenix.remote.models.imap

import com.bravenix.remote.models.mail.Message

interface ImapFolderConnection {
    fun getMessage(uid: Long): ImapMessage
    fun appendMessage(message: Message): Long
    fun expunge()
}
