/*
 * The same per-email security flags and auto-save switch as the coroutine repository, returned as
 * Rx types: a Flowable for updates, Single for reads and Completable for writes.
 */
package com.bravenix.newmail.crypto

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * [SecuritySettingsRepository] for Rx callers.
 */
interface RxSecuritySettingsRepository {
    fun messageSecurityFlow(email: String): Flowable<Int>

    fun switchAutoSaveSecurity(email: String): Completable

    fun autoSaveSetting(email: String): Single<Boolean>

    fun messageSecurity(email: String): Single<Int>

    fun setMessageSecurity(email: String, flag: Int): Completable

    fun clearMessageSecurity(email: String, flag: Int): Completable
}
