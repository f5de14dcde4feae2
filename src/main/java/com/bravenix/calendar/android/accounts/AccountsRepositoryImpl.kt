/*
 * Manages system accounts of the type given by AccountsTypeProvider and their sync with the
 * calendar provider authority. Public operations find accounts by name through account(), which
 * blocks on the type provider, and wrap the work in a Completable, Maybe or Single that runs only
 * when subscribed. Periodic syncs store SYNC_INTERVAL under SYNC_INTERVAL_KEY in their extras,
 * which lets restartSyncIfNeeded find entries made with another interval.
 */
package com.bravenix.calendar.android.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.os.Bundle
import android.provider.CalendarContract
import com.bravenix.calendar.android.maybeNullable
import com.bravenix.calendar.api.AccountsRepository
import com.bravenix.calendar.api.AccountsTypeProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

const val SECONDS_PER_MINUTE = 60L
const val SYNC_INTERVAL_IN_MINUTES = 60L
const val FLEX_INTERVAL_IN_MINUTES = 5L
/**
 * Both values are in seconds: 5 × 60 = 300 for the flex interval and 60 × 60 = 3600 for the sync
 * interval, the unit addPeriodicSync takes.
 */
const val FLEX_INTERVAL = FLEX_INTERVAL_IN_MINUTES * SECONDS_PER_MINUTE
const val SYNC_INTERVAL = SYNC_INTERVAL_IN_MINUTES * SECONDS_PER_MINUTE
const val SYNC_INTERVAL_KEY = "SYNC_INTERVAL"

private const val CALENDAR_URL_KEY = "calendar_url"

/**
 * The system accounts of this app's type and their calendar sync settings.
 */
class AccountsRepositoryImpl(
    private val accountManager: AccountManager,
    private val accountsTypeProvider: AccountsTypeProvider
) : AccountsRepository {

    private val authority = CalendarContract.AUTHORITY

    /**
     * Blocks the calling thread until the type provider's Maybe finishes.
     */
    private fun accounts(): List<Account> =
        accountManager.getAccountsByType(accountsTypeProvider.getAccountsType().blockingGet()).toList()

    /**
     * Matches Account.name exactly, and inside the Rx wrappers a missing account's exception
     * becomes an error signal.
     */
    private fun account(email: String): Account =
        accounts().firstOrNull { it.name == email } ?: throw IllegalArgumentException("No account $email")

    private fun requestSync(account: Account) {
        // The manual and expedited flags ask the sync manager to run this sync now, even when
        // automatic sync is off.
        val extras = Bundle().apply {
            putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        }
        ContentResolver.requestSync(account, authority, extras)
    }

    private fun periodicExtras() = Bundle().apply { putLong(SYNC_INTERVAL_KEY, SYNC_INTERVAL) }

    override fun startAutoSync(email: String): Completable = Completable.fromAction {
        val account = account(email)
        ContentResolver.setIsSyncable(account, authority, 1)
        ContentResolver.setSyncAutomatically(account, authority, true)
        // The extras carry SYNC_INTERVAL so restartSyncIfNeeded can later tell which interval this
        // periodic sync was made with.
        ContentResolver.addPeriodicSync(account, authority, periodicExtras(), SYNC_INTERVAL)
    }

    override fun syncAccountManually(email: String): Completable = Completable.fromAction { requestSync(account(email)) }

    override fun syncAllAccountManually(): Completable = Completable.fromAction {
        accounts().filter { ContentResolver.getSyncAutomatically(it, authority) }.forEach { requestSync(it) }
    }

    /**
     * Periodic syncs made with another interval are replaced by the current one.
     */
    override fun restartSyncIfNeeded(): Completable = Completable.fromAction {
        // Only accounts with automatic sync on are checked. A periodic sync without the key reads
        // as 0 and is replaced too, and since addPeriodicSync with equal extras updates the
        // existing entry, several stale entries leave one sync.
        accounts().filter { ContentResolver.getSyncAutomatically(it, authority) }.forEach { account ->
            ContentResolver.getPeriodicSyncs(account, authority)
                .filter { it.extras.getLong(SYNC_INTERVAL_KEY, 0L) != SYNC_INTERVAL }
                .forEach {
                    ContentResolver.removePeriodicSync(account, authority, it.extras)
                    ContentResolver.addPeriodicSync(account, authority, periodicExtras(), SYNC_INTERVAL)
                }
        }
    }

    /**
     * Turns automatic sync off when it is on, and on otherwise.
     */
    override fun switchSyncSettings(email: String): Completable = Completable.defer {
        val account = account(email)
        // defer reads the current setting at subscription, so each subscription picks its branch
        // afresh.
        if (ContentResolver.getSyncAutomatically(account, authority)) Completable.fromAction {
            ContentResolver.setSyncAutomatically(account, authority, false)
            // Every periodic sync is removed by its extras, so none keeps firing after automatic
            // sync is off.
            ContentResolver.getPeriodicSyncs(account, authority).toList().forEach { ContentResolver.removePeriodicSync(account, authority, it.extras) }
        } else startAutoSync(email)
    }

    override fun getAccountType(): Maybe<String> = accountsTypeProvider.getAccountsType()

    /**
     * maybeNullable turns an absent user-data entry into an empty Maybe rather than an error.
     */
    override fun getCalendarUrl(email: String): Maybe<String> =
        maybeNullable { accountManager.getUserData(account(email), CALENDAR_URL_KEY) }

    override fun getPassword(email: String): Maybe<String> = maybeNullable { accountManager.getPassword(account(email)) }

    override fun saveCalendarUrl(email: String, calendarUrl: String): Completable =
        Completable.fromAction { accountManager.setUserData(account(email), CALENDAR_URL_KEY, calendarUrl) }

    override fun syncIsOn(email: String): Single<Boolean> =
        Single.fromCallable { ContentResolver.getSyncAutomatically(account(email), authority) }
}
