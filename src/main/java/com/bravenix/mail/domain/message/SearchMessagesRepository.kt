/*
 * Declares a search within one account, limited to the named folders, that returns the matching
 * responses as one Single list.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import io.reactivex.Single

interface SearchMessagesRepository {

    fun searchMessages(
        account: Account,
        folderNames: List<String>,
        query: String
    ): Single<List<SearchResponse>>
}
