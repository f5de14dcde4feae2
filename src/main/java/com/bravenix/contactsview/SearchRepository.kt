package com.bravenix.contactsview

import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Where the contacts field finds its suggestions and the recipients it starts with.
 */
interface SearchRepository {
    fun getContactSuggestionList(term: String): Observable<List<InputContact>>

    fun getInitialSuggestions(): Maybe<List<InputContact>>

    /**
     * Suggests nothing and starts with no recipients.
     */
    object Empty : SearchRepository {
        override fun getContactSuggestionList(term: String): Observable<List<InputContact>> = Observable.just(listOf())

        override fun getInitialSuggestions(): Maybe<List<InputContact>> = Maybe.empty()
    }
}
