/*
 * Runs crypto initialization, returns its result on demand, or streams results as a flow.
 */
package com.bravenix.crypto.init

import com.bravenix.crypto.model.CryptoInitializationResult
import kotlinx.coroutines.flow.Flow

interface CryptoInitializationIntercator {

    suspend fun init()
    suspend fun get(): CryptoInitializationResult

    fun subscribeToResult(): Flow<CryptoInitializationResult>
}
