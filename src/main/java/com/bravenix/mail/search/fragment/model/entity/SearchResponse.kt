package com.bravenix.mail.search.fragment.model.entity

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.message.Letter

/**
 * The letters one account's search found.
 */
class SearchResponse(val account: Account, val letters: List<Letter>) {
    val count: Int
        get() = letters.size
}
