/*
 * An initialization result for errors that must describe its cause as text.
 */
package com.bravenix.crypto.model

abstract class ErrorResult(resultCode: Int) : CryptoInitializationResult(resultCode) {
    abstract fun cause(): String
}
