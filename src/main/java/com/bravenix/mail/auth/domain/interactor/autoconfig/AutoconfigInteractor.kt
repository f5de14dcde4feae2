/*
 * Single-operation contract that exposes the all-accounts autoconfig update as an RxJava
 * Completable.
 */
package com.bravenix.mail.auth.domain.interactor.autoconfig

import io.reactivex.Completable

interface AutoconfigInteractor {
    fun updateAutoconfigForAllAccounts(): Completable
}
