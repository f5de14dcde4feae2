package com.bravenix.crypto

interface CryptoSettingsProvider {
    fun licenseInfo(): LicenseInfo

    fun version(): String

    /**
     * No crypto provider: no licence is installed, so the status is always invalid.
     */
    object EMPTY : CryptoSettingsProvider {
        override fun licenseInfo(): LicenseInfo = LicenseInfo("", LicenseStatus.InvalidStatus)

        override fun version(): String = ""
    }
}
