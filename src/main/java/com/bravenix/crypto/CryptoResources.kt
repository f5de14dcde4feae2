package com.bravenix.crypto

/**
 * String resources of the host app that the licence block and licence dialog show.
 */
interface CryptoResources {
    val license: Int
    val licenseStatusPermanent: Int
    val licenseStatusExpired: Int
    val licenseStatusExpiredPerDays: Int
    val licenseVersion: Int
    val licenseEnterError: Int
    val licenseEnterPlaceholder: Int
    val enterDialogTitle: Int
    val licenseEnterPositive: Int
    val licenseEnterNegative: Int
}
