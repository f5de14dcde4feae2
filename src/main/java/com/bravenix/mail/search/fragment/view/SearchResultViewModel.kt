/*
 * Represents the rows of a search result list as a closed set of variants, each wrapping its
 * payload and a fixed integer view type.
 */
package com.bravenix.mail.search.fragment.view

import com.bravenix.mail.search.fragment.model.entity.SearchResultCountItem
import com.bravenix.newmail.presentation.model.letters.LetterUI

/**
 * Because the class is sealed, a when over its subclasses must cover all three variants.
 */
sealed class SearchResultViewModel(
        val viewType: Int
) {
    data class SearchResultGroup(val group: Group) : SearchResultViewModel(GROUP_VIEW_TYPE)
    data class SearchResultLetter(val letterUI: LetterUI) : SearchResultViewModel(LETTER_VIEW_TYPE)
    data class SearchResultCount(val countItem: SearchResultCountItem): SearchResultViewModel(COUNT_VIEW_TYPE)
}
