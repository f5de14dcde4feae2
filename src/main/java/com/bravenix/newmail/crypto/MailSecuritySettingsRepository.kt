/*
 * Stores, per account email, an integer of message security bit flags and an auto-save
 * certificates boolean in one private shared preferences file. The flow re-reads the flags each
 * time their key changes, and set and clear combine the stored value with the given bits, so one
 * flag can change without touching the others.
 */
package com.bravenix.newmail.crypto

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Keeps the security settings in shared preferences, one pair of keys per account email.
 */
class MailSecuritySettingsRepository(context: Context) : SecuritySettingsRepository {

    private val preferences: SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Emits the current flags at once, then again on each change to this email's security key;
     * changes to other keys are ignored. The listener is unregistered when the collector cancels.
     */
    override fun messageSecurityFlow(email: String): Flow<Int> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == securityKey(email)) trySend(read(email))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(read(email))
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override suspend fun switchAutoSaveCertificates(email: String) {
        // Reads the current value and writes its opposite; a missing key counts as false, so the
        // first switch stores true.
        preferences.edit().putBoolean(autoSaveKey(email), !autoSaveSetting(email)).commit()
    }

    override suspend fun autoSaveSetting(email: String): Boolean =
            preferences.getBoolean(autoSaveKey(email), false)

    override suspend fun messageSecurity(email: String): Int = read(email)

    override suspend fun setMessageSecurity(email: String, flag: Int) {
        // ORs the bits in: stored 1 with flag 2 becomes 3.
        preferences.edit().putInt(securityKey(email), read(email) or flag).commit()
    }

    override suspend fun clearMessageSecurity(email: String, flag: Int) {
        // Clears only the given bits: stored 3 with flag 1 becomes 2.
        preferences.edit().putInt(securityKey(email), read(email) and flag.inv()).commit()
    }

    /**
     * Reads 0 when nothing is stored for this email.
     */
    private fun read(email: String) = preferences.getInt(securityKey(email), 0)

    private fun securityKey(email: String) = "$email:message_security"

    private fun autoSaveKey(email: String) = "$email:auto_save_certificates"

    private companion object {
        const val PREFERENCES_NAME = "security_settings"
    }
}
