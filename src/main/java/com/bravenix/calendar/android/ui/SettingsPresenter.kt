/*
 * Checks a CalDAV address, authenticates against the server URL that the check yields and restarts
 * account sync, then closes the view or shows an error. The work runs on the calendarSync
 * scheduler and results arrive on main. The disposable field holds the one running request, which
 * close cancels.
 */
package com.bravenix.calendar.android.ui

import com.bravenix.calendar.api.CalendarIntercator
import com.bravenix.calendar.api.rx.Scheduler
import io.reactivex.disposables.Disposable

class SettingsPresenter(
    val view: SettingsView,
    val calendarInteractor: CalendarIntercator,
    val schedulers: Scheduler
) {

    var disposable: Disposable? = null

    fun close() {
        disposable?.dispose()
    }

    fun connectToServer(email: String, caldav: String) {
        // An empty address fails at once, before progress is shown or any request starts.
        if (caldav.isEmpty()) {
            view.showError()
            return
        }

        view.showCheckingProgress()
        val login = ""
        val password = ""

        // auth receives the URL produced by checkUrl, not the raw caldav input. Any error reaches
        // showError.
        disposable?.dispose()
        disposable = calendarInteractor.checkUrl(email, login, caldav)
            .flatMapCompletable { serverUrl ->
                calendarInteractor
                    .auth(serverUrl, email, password)
                    .andThen(calendarInteractor.restartSyncAccount(email))
            }
            .subscribeOn(schedulers.calendarSync)
            .observeOn(schedulers.main)
            .subscribe({ view.close() }, { view.showError() })
    }

    fun serverChanged() {
        view.clearError()
    }
}
