package com.bravenix.mail.repositories.attachment

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder

import f.b.l0.o

/**
 * Pairs each folder with the account given at construction, with the account first.
 */
class AccountWithFolder(private val accountDb: Account) : o<Folder, Pair<Account, Folder>> {
    override fun apply(it: Folder) = accountDb to it
}
