/*
 * Shows and changes an account's mail security settings: each call resolves the account id to its
 * email address, then reads or updates the auto-save and message-security settings stored under
 * that address. Loading zips both reads and hands the pair to the attached view on the main
 * thread, while the two switch methods only run the update and notify no one. attach must run
 * before a load result arrives, and detach ends only the load subscriptions held in the composite.
 */
package com.bravenix.mail.presenters.account

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class MailSecuritySettingsPresenter(private val dbAccountRepository: IDBAccountRepository,
                                    private val securitySettingsRepository: RxSecuritySettingsRepository,
                                    private val rxScheduler: RxScheduler)
    : SecuritySettingsPresenter {

    /**
     * Set only by attach; a load result that arrives before attach throws
     * UninitializedPropertyAccessException here.
     */
    lateinit var securitySettingsView: SecuritySettingsView
    /**
     * Once detach disposes it, any later add is disposed at once, so a detached presenter stops
     * delivering loads.
     */
    val compositeDisposable = CompositeDisposable()

    override fun attach(securitySettingsView: SecuritySettingsView) {
        this.securitySettingsView = securitySettingsView
    }

    override fun detach() {
        compositeDisposable.dispose()
    }

    override fun loadSecuritySettings(accountId: Long) {
        // If no account matches the id, the Maybe completes empty and the view receives no calls
        // at all.
        compositeDisposable.add(
                dbAccountRepository.getAccountByIdMaybe(accountId)
                        .map { it.email }
                        .flatMapSingle {
                            // Emits only when both reads succeed, pairing the auto-save flag with
                            // the security value.
                            Single.zip(
                                    securitySettingsRepository.autoSaveSetting(it),
                                    securitySettingsRepository.messageSecurity(it),
                                    BiFunction<Boolean, Int, Pair<Boolean, Int>> { autoSave, securitySetting ->
                                        Pair(autoSave, securitySetting)
                                    })
                        }
                        .subscribeOn(rxScheduler.ioScheduler)
                        .observeOn(rxScheduler.mainThreadScheduler)
                        .subscribe { (autoSave, securitySetting) ->

                            // 1: sign settings only, 2: encrypt settings only, 3: both
                            when (securitySetting) {
                                // A value outside 1 to 3, such as 0, matches no branch and leaves
                                // both sections as they were, though auto-save below is still
                                // shown.
                                1 -> {
                                    securitySettingsView.showEncryptSettings(false)
                                    securitySettingsView.showSignSettings(true)
                                }
                                2 -> {
                                    securitySettingsView.showEncryptSettings(true)
                                    securitySettingsView.showSignSettings(false)
                                }
                                3 -> {
                                    securitySettingsView.showEncryptSettings(true)
                                    securitySettingsView.showSignSettings(true)
                                }
                            }
                            securitySettingsView.showAutoSaveSettings(autoSave)
                        }
        )
    }

    /**
     * Runs the toggle with no callbacks, so the view is not refreshed; callers must reload to see
     * the new state.
     */
    override fun switchAutoSaveCertificates(accountId: Long) {
        dbAccountRepository.getAccountByIdMaybe(accountId)
                .map { it.email }
                .flatMapCompletable { securitySettingsRepository.switchAutoSaveSecurity(it) }
                .subscribeOn(rxScheduler.ioScheduler)
                .observeOn(rxScheduler.mainThreadScheduler)
                .subscribe()
    }

    /**
     * enable picks set or clear for the same flag value, and the outcome is not reported back to
     * the view.
     */
    override fun switchSecuritySettings(accountId: Long, flag: Int, enable: Boolean) {
        dbAccountRepository.getAccountByIdMaybe(accountId)
                .map { it.email }
                .flatMapCompletable {
                    if (enable)
                        securitySettingsRepository.setMessageSecurity(it, flag)
                    else
                        securitySettingsRepository.clearMessageSecurity(it, flag)
                }
                .subscribeOn(rxScheduler.ioScheduler)
                .observeOn(rxScheduler.mainThreadScheduler)
                .subscribe()
    }

}
