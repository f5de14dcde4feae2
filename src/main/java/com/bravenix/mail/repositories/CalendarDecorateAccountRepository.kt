/*
 * Wraps another AccountsRepository and forwards each call to it unchanged, except getPassword,
 * which can fall back to the password kept under the "imap_password" key in the private data
 * store.
 */
package com.bravenix.mail.repositories

import com.bravenix.calendar.api.AccountsRepository
import com.bravenix.mail.database.crypt.store.IPrivateDataStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Decorator that adds a fallback to the stored IMAP password for [AccountsRepository.getPassword]
 */
class CalendarDecorateAccountRepository(
    private val accountsRepository: AccountsRepository,
    private val dataStore: IPrivateDataStore
) : AccountsRepository {

    override fun startAutoSync(email: String): Completable = accountsRepository.startAutoSync(email)

    override fun syncAccountManually(email: String): Completable {
        return accountsRepository.syncAccountManually(email)
    }

    override fun syncAllAccountManually(): Completable = accountsRepository.syncAllAccountManually()

    override fun restartSyncIfNeeded(): Completable = accountsRepository.restartSyncIfNeeded()

    override fun switchSyncSettings(email: String): Completable = accountsRepository.switchSyncSettings(email)

    override fun getAccountType(): Maybe<String> = accountsRepository.getAccountType()

    override fun getCalendarUrl(email: String): Maybe<String> = accountsRepository.getCalendarUrl(email)

    override fun getPassword(email: String): Maybe<String> {
        // The stored IMAP password is used when the wrapped repository emits nothing or emits an
        // empty string; for example, an empty calendar password yields the stored IMAP password
        // instead.
        return accountsRepository.getPassword(email).switchIfEmpty(imapPassword(email))
            .flatMap { if (it.isEmpty()) imapPassword(email) else Maybe.just(it) }
    }

    /**
     * The store is read only on subscription, and a null result completes the Maybe empty instead
     * of emitting.
     */
    private fun imapPassword(email: String): Maybe<String> =
        Maybe.fromCallable { dataStore.getText(email, "imap_password") }

    override fun saveCalendarUrl(email: String, calendarUrl: String): Completable =
        accountsRepository.saveCalendarUrl(email, calendarUrl)

    override fun syncIsOn(email: String): Single<Boolean> = accountsRepository.syncIsOn(email)
}
