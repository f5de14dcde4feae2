/*
 * Stores the expanded folder ids in a private preferences file as decimal strings; every change
 * reads the whole set, edits it and writes it back.
 */
package com.bravenix.mail.repositories.folder

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Keeps the expanded folder ids as a string set in the app's own preferences file.
 */
class SharedPreferencesFolderSettingsRepository(context: Context) : FolderSettingsRepository {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override suspend fun expandedId(): List<Long> = read()

    /**
     * Registers the listener before sending the first value, so a change made in between still
     * reaches the collector; closing the flow unregisters it.
     */
    override fun expandedIdFlow(): Flow<List<Long>> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_EXPANDED) trySend(read())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(read())
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override suspend fun saveCollapsedId(id: Long) = write(read() - id)

    override suspend fun saveExpandedId(id: Long) = write(read() + id)

    /**
     * Entries that are not numbers are dropped and the ids come back sorted, e.g. {"7","3"} gives
     * [3, 7].
     */
    private fun read(): List<Long> =
        preferences.getStringSet(KEY_EXPANDED, emptySet()).orEmpty().mapNotNull { it.toLongOrNull() }.sorted()

    private fun write(ids: List<Long>) {
        // commit writes synchronously and blocks the calling thread until the write ends.
        preferences.edit().putStringSet(KEY_EXPANDED, ids.distinct().map { it.toString() }.toSet()).commit()
    }

    private companion object {
        const val PREFERENCES_NAME = "folder_settings"
        const val KEY_EXPANDED = "expanded_folder_ids"
    }
}
