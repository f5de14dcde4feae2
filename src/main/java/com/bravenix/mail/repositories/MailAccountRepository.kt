/*
 * Gives the remote module's AccountRepository the emails of all accounts in the local database.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.remote.repositories.AccountRepository

class MailAccountRepository(private val accountRepo: IDBAccountRepository) : AccountRepository {
    /**
     * Blocks the caller until the database Single emits, keeping the list order.
     */
    override fun getEmails(): List<String> =
        accountRepo.allAccountListSingle.map { accounts -> accounts.map(Account::getEmail) }.blockingGet()
}
