/*
 * Reads come as a Single, the running list of expanded ids as a Flowable, and each save of an
 * expanded or collapsed id as a Completable.
 */
package com.bravenix.mail.repositories.folder

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * RxJava face of [FolderSettingsRepository].
 */
interface RxFolderSettingsRepository {
    fun expandedId(): Single<List<Long>>

    fun expandedIdFlow(): Flowable<List<Long>>

    fun saveCollapsedId(id: Long): Completable

    fun saveExandedId(id: Long): Completable
}
