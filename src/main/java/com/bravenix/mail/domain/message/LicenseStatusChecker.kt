package com.bravenix.mail.domain.message

import com.bravenix.crypto.LicenseStatus
import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.DecryptionError
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Fails with [DecryptionError.InvalidLicense] for an expired or invalid license,
 * otherwise the license status is passed on.
 */
object LicenseStatusChecker : Function<LicenseStatus, Single<LicenseStatus>> {
    /**
     * Expired and invalid both map to the same InvalidLicense error. Every other status passes
     * through unchanged.
     */
    override fun apply(licenseStatus: LicenseStatus): Single<LicenseStatus> = when (licenseStatus) {
        is LicenseStatus.ExpiredStatus -> Single.error(DecryptionError.InvalidLicense)
        is LicenseStatus.InvalidStatus -> Single.error(DecryptionError.InvalidLicense)
        else -> Single.just(licenseStatus)
    }
}
