/*
 * Why a licence was refused: expired, invalid, or another cause.
 */
package com.bravenix.crypto.model

enum class LicenseErrorType {
    LICENSE_EXPIRED,
    INVALID_LICENSE,
    UNKNOWN
}
