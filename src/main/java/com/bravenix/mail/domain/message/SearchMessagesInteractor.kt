/*
 * Declares a search across several accounts for one query, giving all results as one list.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import io.reactivex.Single

interface SearchMessagesInteractor {

    fun searchMessages(
        accounts: List<Account>,
        query: String
    ): Single<List<SearchResponse>>
}
