/*
 * Adapts a folder settings repository to RxJava 2 types. Single and Completable results are built
 * with rxSingle and rxCompletable, so the wrapped call runs only when subscribed, once per
 * subscription. The settings flow is turned into a Flowable.
 */
package com.bravenix.mail.repositories.folder

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class RxSharedPreferencesFolderSettingsRepository(
    private val folderSettingsRepository: FolderSettingsRepository
) : RxFolderSettingsRepository {

    /**
     * With no dispatcher given, rxSingle runs its block on Dispatchers.Default.
     */
    override fun expandedId(): Single<List<Long>> = rxSingle {
        folderSettingsRepository.expandedId()
    }

    /**
     * Each Flowable subscription collects the underlying flow anew.
     */
    override fun expandedIdFlow(): Flowable<List<Long>> =
        folderSettingsRepository.expandedIdFlow().asFlowable()

    override fun saveCollapsedId(id: Long): Completable = rxCompletable {
        folderSettingsRepository.saveCollapsedId(id)
    }

    override fun saveExandedId(id: Long): Completable = rxCompletable {
        folderSettingsRepository.saveExpandedId(id)
    }
}
