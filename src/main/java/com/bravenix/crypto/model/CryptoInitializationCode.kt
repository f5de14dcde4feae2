/*
 * Accepts an integer result code and exposes a result by suspend get or flow.
 */
package com.bravenix.crypto.model

import kotlinx.coroutines.flow.Flow

interface CryptoInitializationCode {
    suspend fun put(resultCode: Int)
    suspend fun get(): CryptoInitializationResult

    fun subscribe(): Flow<CryptoInitializationResult>
}
