/*
 * Contract for running contact synchronization as RxJava Completables, with a companion object
 * that does nothing and can serve as a default.
 */
package com.bravenix.contactsync.domain.protocol

import io.reactivex.Completable

interface SyncContactsInteractor {

    fun execute(): Completable

    fun executeForEmpty(): Completable

    /**
     * Both methods return an already completed Completable without doing any work.
     */
    companion object EMPTY : SyncContactsInteractor {

        override fun execute(): Completable {
            return Completable.complete()
        }

        override fun executeForEmpty(): Completable {
            return Completable.complete()
        }
    }
}
