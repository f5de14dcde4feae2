package com.bravenix.crypto

/**
 * Sealed, so a `when` over the statuses can be exhaustive.
 */
sealed class LicenseStatus {
    object PermanentStatus : LicenseStatus()
    object ExpiredStatus : LicenseStatus()
    object InvalidStatus : LicenseStatus()
    class NormalStatus(val daysToExpire: Int) : LicenseStatus()
}
