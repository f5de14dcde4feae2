package com.bravenix.calendar.api

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Per-account flags: whether the first sync and the sync tip were shown.
 */
interface SyncSettingsRepository {
    fun clearAccountSettings(email: String): Completable
    fun syncIsShown(email: String): Single<Boolean>
    fun setSyncShown(email: String): Completable
    fun setSyncTipIsShown(email: String): Completable
    fun syncTipIsShown(email: String): Single<Boolean>
}
