/*
 * Loads the account's certificate and hands it to a view on the main thread: attach subscribes and
 * adds the subscription to a shared CompositeDisposable, and detach clears it so callbacks stop
 * reaching a view that is gone.
 */
package com.bravenix.mail.activity

import com.bravenix.mail.repositories.message.CertificateInfoRepository
import com.bravenix.mail.utils.rx.RxScheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Shows the personal certificate stored for an account, or that none is chosen.
 */
class SecuritySettingsPresenter(private val certificateInfoRepository: CertificateInfoRepository,
                                private val rxScheduler: RxScheduler) {

    private val disposables = CompositeDisposable()

    fun attach(view: SecuritySettingsView, accountId: Long) {
        // Both an error and completion end in noCertificateChosen.
        disposables.add(certificateInfoRepository.getCertificatesForAccount(accountId)
                .observeOn(rxScheduler.mainThreadScheduler)
                .subscribe({ view.showCertificate(it) }, { view.noCertificateChosen() },
                        { view.noCertificateChosen() }))
    }

    fun detach() {
        disposables.clear()
    }
}
