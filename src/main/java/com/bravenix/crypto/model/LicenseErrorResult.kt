/*
 * An initialization result for license errors that reports a LicenseErrorType through result().
 */
package com.bravenix.crypto.model

abstract class LicenseErrorResult(resultCode: Int) : CryptoInitializationResult(resultCode) {
    abstract fun result(): LicenseErrorType
}
