package com.bravenix.crypto

interface InstallLicenseInteractor {
    fun installLicense(license: String): Result

    enum class Result { SUCCESS, ERROR }

    /**
     * No crypto provider can check a licence, so every licence is refused.
     */
    object EMPTY : InstallLicenseInteractor {
        override fun installLicense(license: String): Result = Result.ERROR
    }
}
