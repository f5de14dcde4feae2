/*
 * Deletes the message with a given uid from an account's outgoing folder. The folder is looked up,
 * FolderMessageLookup finds the message in it, and MessageDeleter removes it.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.account.Account

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * These fields are internal so FolderMessageLookup and MessageDeleter can read them.
 */
internal class RemoveOutgoing(internal val repository: MailOutgoingRepository,
                              internal val uid: Long
) : Function<Account, CompletableSource> {

    // 5 selects the account's outgoing folder
    @Throws(Exception::class)
    override fun apply(account: Account): Completable {
        // If the folder or the message is missing, the chain ends empty and completes without
        // deleting anything.
        return repository.folderRepository
                .getFolder(account.id, 5)
                .flatMap(FolderMessageLookup(this))
                .flatMapCompletable(MessageDeleter(this))
    }
}
