package com.bravenix.mail.domain.message

import com.bravenix.crypto.LicenseStatus
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Stateless, so one shared instance can serve every chain. A rejected status fails the returned
 * Single instead of throwing.
 */
internal object LicenseStatusChecker : Function<LicenseStatus, Single<LicenseStatus>> {

    // Expired and invalid licenses both fail with InvalidLicense; any other status passes through
    override fun apply(it: LicenseStatus): Single<LicenseStatus> {
        return when (it) {
            is LicenseStatus.ExpiredStatus -> {
                Single.error(MailDecryptMessageInteractor.DecryptionError.InvalidLicense)
            }
            is LicenseStatus.InvalidStatus -> {
                Single.error(MailDecryptMessageInteractor.DecryptionError.InvalidLicense)
            }
            else -> Single.just(it)
        }
    }
}
