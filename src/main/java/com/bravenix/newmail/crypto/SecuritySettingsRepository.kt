package com.bravenix.newmail.crypto

import kotlinx.coroutines.flow.Flow

/**
 * Per-account (by email) message security flags (1: sign, 2: encrypt) and the auto-save
 * certificates switch.
 */
interface SecuritySettingsRepository {
    fun messageSecurityFlow(email: String): Flow<Int>

    suspend fun switchAutoSaveCertificates(email: String)

    suspend fun autoSaveSetting(email: String): Boolean

    suspend fun messageSecurity(email: String): Int

    suspend fun setMessageSecurity(email: String, flag: Int)

    suspend fun clearMessageSecurity(email: String, flag: Int)
}
