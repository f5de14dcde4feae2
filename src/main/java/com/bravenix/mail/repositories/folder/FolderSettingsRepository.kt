package com.bravenix.mail.repositories.folder

import kotlinx.coroutines.flow.Flow

/**
 * Which folders of the side panel's folder tree are expanded, by folder id.
 */
interface FolderSettingsRepository {
    suspend fun expandedId(): List<Long>

    /**
     * Emits the current ids, then again after every change.
     */
    fun expandedIdFlow(): Flow<List<Long>>

    suspend fun saveCollapsedId(id: Long)

    suspend fun saveExpandedId(id: Long)
}
