/*
 * Adapts the coroutine-based SecuritySettingsRepository to RxJava 2. It wraps each suspend call in
 * rxSingle or rxCompletable, and it turns the message-security Flow into a Flowable.
 */
package com.bravenix.newmail.crypto

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class RxMailSecuritySettingsRepository(
        private val securitySettingsRepository: SecuritySettingsRepository
) : RxSecuritySettingsRepository {

    override fun messageSecurityFlow(email: String): Flowable<Int> = securitySettingsRepository.messageSecurityFlow(email).asFlowable()

    /**
     * rxCompletable and rxSingle are cold, so nothing reaches the repository until subscription.
     * Each new subscription calls the repository again.
     */
    override fun switchAutoSaveSecurity(email: String): Completable = rxCompletable { securitySettingsRepository.switchAutoSaveCertificates(email) }

    override fun autoSaveSetting(email: String): Single<Boolean> = rxSingle { securitySettingsRepository.autoSaveSetting(email) }

    override fun messageSecurity(email: String): Single<Int> = rxSingle { securitySettingsRepository.messageSecurity(email) }

    override fun setMessageSecurity(email: String, flag: Int): Completable = rxCompletable { securitySettingsRepository.setMessageSecurity(email, flag) }

    override fun clearMessageSecurity(email: String, flag: Int): Completable = rxCompletable { securitySettingsRepository.clearMessageSecurity(email, flag) }
}
