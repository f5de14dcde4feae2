/*
 * Gives the crypto module the host app's string resource ids: each CryptoResources property
 * returns one fixed R.string id, so the module can word its licence texts and key dialog without
 * strings of its own. As an object it is one shared instance with no state.
 */
package com.bravenix.mail.activity

import com.bravenix.crypto.CryptoResources
import com.bravenix.mail.R

/**
 * The host app's strings for the licence block of the settings screen and the licence key dialog.
 */
object StubCryptoResources : CryptoResources {
    /**
     * These are resource ids, and the text is looked up by whoever shows it.
     */
    override val license: Int = R.string.crypto_license
    override val licenseStatusPermanent: Int = R.string.crypto_license_status_permanent
    override val licenseStatusExpired: Int = R.string.crypto_license_status_expired
    override val licenseStatusExpiredPerDays: Int = R.string.crypto_license_status_expired_per_days
    override val licenseVersion: Int = R.string.crypto_license_version
    override val licenseEnterError: Int = R.string.crypto_license_enter_error
    override val licenseEnterPlaceholder: Int = R.string.crypto_license_enter_placeholder
    override val enterDialogTitle: Int = R.string.crypto_license_enter_title
    override val licenseEnterPositive: Int = R.string.crypto_license_enter_positive
    override val licenseEnterNegative: Int = R.string.crypto_license_enter_negative
}
