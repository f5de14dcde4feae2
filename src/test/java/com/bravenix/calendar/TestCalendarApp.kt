/*
 * Serves as the application for the calendar tests. It assembles the calendar interactor from the
 * remote, Android-calendar, database, accounts and sync-settings repositories, and hands it out
 * through InteractorProvider. The accounts repository and the interactor are built lazily on first
 * use and then kept. As a result, every caller of provideInteractor and the tests' own addAccount
 * share one account store.
 */
package com.bravenix.calendar

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import com.bravenix.calendar.android.accounts.AccountsRepositoryImpl
import com.bravenix.calendar.android.resolver.CalendarAndroidRepositoryImpl
import com.bravenix.calendar.android.sync.InteractorProvider
import com.bravenix.calendar.android.sync.SyncSettingsRepositoryImpl
import com.bravenix.calendar.api.AccountsTypeProvider
import com.bravenix.calendar.api.CalendarInteractorImpl
import com.bravenix.calendar.api.CalendarIntercator
import com.bravenix.calendar.database.DatabaseRepositoryImpl
import com.bravenix.calendar.remote.connection.SardineClient
import com.bravenix.calendar.remote.discover.dns.DnsLookup
import com.bravenix.calendar.remote.discover.wellknown.WellKnownImpl
import com.bravenix.calendar.remote.repository.RemoteRepositoryImpl
import com.bravenix.stubs.calendar.CalendarProviderStub
import io.reactivex.Maybe
import org.robolectric.Robolectric

/**
 * The application's part as the calendar module sees it: it provides the interactor, built from
 * the same classes the app's CalendarModule joins, and holds one mail account.
 */
class TestCalendarApp : Application(), InteractorProvider {
    /**
     * The same type is reported through AccountsTypeProvider and used by addAccount, keeping the
     * repository and the created accounts in agreement.
     */
    val accountType = "com.bravenix.mail"
    /**
     * Receives the first argument of each callback the interactor makes; the second argument is
     * dropped.
     */
    val events = mutableListOf<String>()
    val accountsRepository by lazy {
        AccountsRepositoryImpl(AccountManager.get(this), object : AccountsTypeProvider {
            override fun getAccountsType(): Maybe<String> = Maybe.just(accountType)
        })
    }
    val interactor: CalendarIntercator by lazy {
        CalendarInteractorImpl(
            RemoteRepositoryImpl(SardineClient(), DnsLookup(), WellKnownImpl()),
            CalendarAndroidRepositoryImpl(accountsRepository, contentResolver),
            DatabaseRepositoryImpl(this), accountsRepository, SyncSettingsRepositoryImpl(this)
        ) { event, _ -> events.add(event) }
    }

    override fun onCreate() {
        super.onCreate()
        // Registers CalendarProviderStub at startup under "com.android.calendar", so calendar
        // content-resolver calls made during the tests reach the stub.
        Robolectric.setupContentProvider(CalendarProviderStub::class.java, "com.android.calendar")
    }

    override fun provideInteractor(): CalendarIntercator = interactor

    /**
     * Adds the account to AccountManager with the password, using the email as the account name.
     * Only when calendarUrl is not null does it also save the URL through the repository, blocking
     * until that completes.
     */
    fun addAccount(email: String, password: String, calendarUrl: String?): Account {
        val account = Account(email, accountType)
        AccountManager.get(this).addAccountExplicitly(account, password, null)
        calendarUrl?.let { accountsRepository.saveCalendarUrl(email, it).blockingAwait() }
        return account
    }
}
