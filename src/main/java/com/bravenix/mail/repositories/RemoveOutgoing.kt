package com.bravenix.mail.repositories

import com.bravenix.mail.model.account.Account

import f.b.b
import f.b.f_2
import f.b.l0.o

/**
 * repository and uid are internal so FolderMessageLookup and MessageDeleter can read them.
 */
internal class RemoveOutgoing(internal val repository: MailOutgoingRepository,
                              internal val uid: Long
) : o<Account, f_2> {

    // 5 selects the account's outgoing folder
    @Throws(Exception::class)
    override fun apply(account: Account): b {
        // The uid is matched only inside the outgoing folder, so a message with this uid in
        // another folder is left alone.
        return repository.folderRepository
                .getFolder(account.id, 5)
                .a(FolderMessageLookup(this))
                .b(MessageDeleter(this))
    }
}
