/*
 * Loads the messages in an account's outgoing folder, with their attachment and inline records, as
 * send-ready items. The folder found is handed to FolderOutgoingLoader, which reads repository
 * back through this instance.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.account.Account

import io.reactivex.Single
import io.reactivex.functions.Function

internal class AccountOutgoingLoader(val repository: MailOutgoingRepository)
    : Function<Account, Single<List<OutgoingSendMessageItem>>> {

    // 5 selects the account's outgoing folder
    @Throws(Exception::class)
    override fun apply(account: Account): Single<List<OutgoingSendMessageItem>> =
            repository.folderRepository
                    .getFolder(account.id, 5)
                    .flatMapSingle(FolderOutgoingLoader(this))
}
