package com.bravenix.calendar.api

import com.bravenix.calendar.api.exceptions.NotDavResourceException
import com.bravenix.calendar.strategies.CalDavSyncStrategyContext
import com.bravenix.calendar.strategies.SyncStrategyContextImpl
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

/**
 * Calendar sync of the accounts: checks and stores the CalDAV address, syncs through the strategy
 * the server's reports call for, and turns the account's sync settings on and off.
 */
class CalendarInteractorImpl(
    val remote: RemoteRepository,
    private val calendarAndroidRepository: CalendarAndroidRepository,
    private val databaseRepository: DatabaseRepository,
    val accountRepository: AccountsRepository,
    private val settingsRepository: SyncSettingsRepository,
    private val analytics: AnalyticsSender
) : CalendarIntercator {

    val syncContext: CalDavSyncStrategyContext = SyncStrategyContextImpl(remote, calendarAndroidRepository, databaseRepository)

    fun reducer(): SyncResultReducer = SyncResultReducer

    private fun domain(email: String) = email.substringAfter('@')

    /**
     * With no address stored the sync fails as for an address that is no DAV resource, whose
     * notification leads to the settings where the address is entered.
     */
    override fun syncByEmail(email: String): Single<SyncResult> =
        accountRepository.getCalendarUrl(email)
            .switchIfEmpty(Single.error(NotDavResourceException()))
            .flatMap(EmailSyncMapper(this, email))
            .doOnError { analytics.send("cal_sync_error", arrayOf(domain(email), it.javaClass.simpleName)) }

    /**
     * Syncs the address by its kind: one calendar, a collection or principal, or an .ics file.
     */
    fun sync(email: String, rootUrl: String): Single<SyncResult> =
        remote.getResourceType(rootUrl).flatMap(CalendarSyncMapper(this, rootUrl, email))

    override fun switchAutoSync(email: String): Completable = accountRepository.switchSyncSettings(email)

    override fun removeCalendar(email: String): Completable =
        accountRepository.getAccountType()
            .flatMapCompletable { type -> calendarAndroidRepository.deleteCalendarByAccount(email, type) }
            .andThen(databaseRepository.deleteCalendarForAccount(email))

    override fun clearSyncSettings(email: String): Completable = settingsRepository.clearAccountSettings(email)

    /**
     * Checks the address with the given password, or the account's own when it is empty. A bare
     * domain (no scheme, port or path) that is no DAV resource or cannot be reached is looked up through DNS SRV, then /.well-known/caldav.
     */
    override fun checkUrl(email: String, password: String, url: String): Single<String> {
        val credentials = if (password.isNotEmpty()) Single.just(password)
        else accountRepository.getPassword(email).defaultIfEmpty("").toSingle()
        return credentials.flatMap { pwd ->
            remote.checkURL(email, pwd, url).onErrorResumeNext { e: Throwable ->
                val domain = url.trim()
                if (e !is IOException || domain.contains('/') || domain.contains(':')) Single.error(e)
                else remote.discoverSRV(domain).flatMap { found -> remote.checkURL(email, pwd, found) }
                    .onErrorResumeNext { remote.discoverWellKnown(domain).flatMap { found -> remote.checkURL(email, pwd, found) } }
                    .onErrorResumeNext(Single.error(e))
            }
        }.doOnSuccess { analytics.send("cal_url_checked", arrayOf(domain(email))) }
    }

    override fun auth(url: String, email: String, password: String): Completable {
        val credentials = if (password.isNotEmpty()) Single.just(password)
        else accountRepository.getPassword(email).defaultIfEmpty("").toSingle()
        // The address is asked for its resource type with the new credentials, so a refused
        // password ends here in UnauthorizedException.
        return credentials.flatMapCompletable { remote.auth(email, it) }
            .andThen(Completable.defer { remote.getResourceType(url).ignoreElement() })
            .andThen(accountRepository.saveCalendarUrl(email, url))
    }

    override fun restartSyncAccount(email: String): Completable =
        accountRepository.startAutoSync(email).andThen(accountRepository.syncAccountManually(email))
}
