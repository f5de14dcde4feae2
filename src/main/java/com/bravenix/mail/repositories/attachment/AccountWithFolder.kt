/*
 * Pairs each folder it receives with the fixed account given at construction, account first.
 */
package com.bravenix.mail.repositories.attachment

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder

import io.reactivex.functions.Function

class AccountWithFolder(private val accountDb: Account) : Function<Folder, Pair<Account, Folder>> {
    override fun apply(it: Folder) = accountDb to it
}
