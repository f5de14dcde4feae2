package com.bravenix.crypto

/**
 * The installed licence text and its status.
 */
data class LicenseInfo(val license: String, val licenseStatus: LicenseStatus)
