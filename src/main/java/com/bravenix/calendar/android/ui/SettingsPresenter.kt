package com.bravenix.calendar.android.ui

import com.bravenix.calendar.api.CalendarIntercator
import com.bravenix.calendar.api.exceptions.NotDavResourceException
import com.bravenix.calendar.api.exceptions.UnauthorizedException
import com.bravenix.calendar.api.rx.Scheduler
import io.reactivex.disposables.Disposable
import java.io.IOException

class SettingsPresenter(
    val view: SettingsView,
    val calendarInteractor: CalendarIntercator,
    val schedulers: Scheduler
) {

    var disposable: Disposable? = null

    /**
     * Safe to call before connectToServer or after it returned early on an empty address, since
     * the stored disposable is then null.
     */
    fun close() {
        disposable?.dispose()
    }

    fun connectToServer(email: String, caldav: String) {
        // An empty CalDAV address is rejected before progress is shown or any request starts.
        if (caldav.isEmpty()) {
            view.showError()
            return
        }

        view.showCheckingProgress()
        val login = ""
        val password = ""

        // auth receives the URL produced by checkUrl, not the raw caldav input. Only
        // authorization, non-DAV and I/O errors reach showError; any other error is rethrown.
        disposable?.dispose()
        disposable = calendarInteractor.checkUrl(email, login, caldav)
            .flatMapCompletable { serverUrl ->
                calendarInteractor
                    .auth(serverUrl, email, password)
                    .andThen(calendarInteractor.restartSyncAccount(email))
            }
            .subscribeOn(schedulers.calendarSync)
            .observeOn(schedulers.main)
            .subscribe({ view.close() }, { e ->
                when (e) {
                    is UnauthorizedException,
                    is NotDavResourceException,
                    is IOException -> view.showError()
                    else -> throw e
                }
            })
    }

    /**
     * Clears any shown error as soon as the server input changes.
     */
    fun serverChanged() {
        view.clearError()
    }
}
