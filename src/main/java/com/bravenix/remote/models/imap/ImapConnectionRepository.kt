/*
 * Declares how a folder connection is obtained from a credential and a folder name.
 */
package com.bravenix.remote.models.imap

import com.bravenix.remote.models.smtp.Credential

interface ImapConnectionRepository {
    fun provideConnection(credential: Credential, folderName: String): ImapFolderConnection
}
