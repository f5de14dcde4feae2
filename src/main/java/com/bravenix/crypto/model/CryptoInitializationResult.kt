/*
 * Base type for initialization outcomes, each carrying an integer result code.
 */
package com.bravenix.crypto.model

abstract class CryptoInitializationResult(val resultCode: Int)
