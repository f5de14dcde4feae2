/*
 * Helpers on a built result list: isNoLetters reports whether it holds no letter items, and
 * setProgress returns a new list with only the count header's progress flag replaced.
 */
package com.bravenix.mail.search.fragment.domain.presenter

import com.bravenix.mail.search.fragment.model.entity.SearchResultCountItem
import com.bravenix.mail.search.fragment.view.SearchResultViewModel

fun List<SearchResultViewModel>.isNoLetters(): Boolean {
    // Also true for an empty list or one with only headers.
    return this.all { it !is SearchResultViewModel.SearchResultLetter }
}

fun List<SearchResultViewModel>.setProgress(
    isProgress: Boolean
): List<SearchResultViewModel> {
    return this.map { item ->
        when (item) {
            is SearchResultViewModel.SearchResultCount -> {
                val countItem = item.countItem
                val newCountItem = SearchResultCountItem(
                    countItem.count,
                    countItem.isLocal,
                    isProgress,
                    countItem.isVisible
                )

                // Count, local flag and visibility are carried over, while group and letter items
                // are returned as the same instances.
                SearchResultViewModel.SearchResultCount(newCountItem)
            }
            is SearchResultViewModel.SearchResultGroup,
            is SearchResultViewModel.SearchResultLetter ->
                item
        }
    }
}
