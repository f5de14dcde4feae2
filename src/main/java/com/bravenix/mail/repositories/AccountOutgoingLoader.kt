package com.bravenix.mail.repositories

import com.bravenix.mail.model.account.Account

import f.b.d0
import f.b.l0.o

/**
 * Passes itself to FolderOutgoingLoader, which reaches the message and attachment repositories
 * through the public repository property.
 */
internal class AccountOutgoingLoader(val repository: MailOutgoingRepository)
    : o<Account, d0<List<OutgoingSendMessageItem>>> {

    // 5 selects the account's outgoing folder
    @Throws(Exception::class)
    override fun apply(account: Account): d0<List<OutgoingSendMessageItem>> =
            repository.folderRepository
                    .getFolder(account.id, 5)
                    .d(FolderOutgoingLoader(this))
}
