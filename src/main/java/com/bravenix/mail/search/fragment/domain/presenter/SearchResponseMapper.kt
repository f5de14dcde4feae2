/*
 * Turns per-account search responses into one flat list for the result screen. The list starts
 * with a count header, followed by each account's optional group header and its letters converted
 * through letterUIMapper. invoke groups responses by account. asSortedViewModels then flattens
 * each group's letters, keeping the given order for local search and otherwise merging them
 * newest-first.
 */
package com.bravenix.mail.search.fragment.domain.presenter

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.message.Letter
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import com.bravenix.mail.search.fragment.model.entity.SearchResultCountItem
import com.bravenix.mail.search.fragment.view.Group
import com.bravenix.mail.search.fragment.view.SearchResultViewModel
import com.bravenix.newmail.presentation.model.letters.LetterUI

class SearchResponseMapper(
    private val letterUIMapper: (Letter, Boolean) -> LetterUI
) : (
    List<SearchResponse>,
    Boolean
) -> List<SearchResultViewModel> {

    companion object {
        /**
         * Results are built with progress off; setProgress can later switch it.
         */
        const val DEFAULT_IS_PROGRESS_VALUE = false
    }

    private fun asSortedViewModels(
        rawData: List<SearchResponse>,
        isLocal: Boolean
    ): List<SearchResultViewModel> {

        // Letters are copied with toMutableList, so merge's removeAt consumes the copies and
        // leaves response.letters untouched.
        val derivedData = rawData
            .asSequence()
            .map { response ->
                response.letters
            }.map { rawList ->
                rawList.toMutableList() // copy data per each account
            }.let { copyRawLetters ->
                if (isLocal) {
                    // Local results keep response order, first response's letters first, with no
                    // date comparison.
                    copyRawLetters.map { letters ->
                        letters.asSequence()
                    }.flatten().toList()
                } else {
                    // merge all letters per all accounts
                    copyRawLetters.toSet().merge(::comparatorForLetters)
                }
            }
        return derivedData.map { letter ->
            SearchResultViewModel.SearchResultLetter(letterUI = letterUIMapper.invoke(letter, false))

        }
    }

    private fun comparatorForLetters(
        firstLetter: Letter,
        secondLetter: Letter
    ): Boolean {
        // True only when the first letter was received strictly earlier; equal dates give false.
        return firstLetter.message.receivedDate < secondLetter.message.receivedDate
    }

    private fun computeCountAndLocal(response: List<SearchResponse>): Int {
        // The header total is the sum of every response's count, so an empty list gives 0;
        // reversing does not change the sum.
        return response.reversed().sumBy { it.count }
    }

    // Repeatedly takes the head of the list whose first element the comparator does not place before the current pick
    private fun <T> Set<MutableList<T>>.merge(comparator: (T, T) -> Boolean): List<T> {
        val result = mutableListOf<T>()

        // Each pass moves one element, so while result is short of sizeSum some list is non-empty
        // and min is set before min!!.
        val sizeSum = this.sumBy { it.size }

        while (result.size < sizeSum) {
            var min: MutableList<T>? = null
            for (xs in this) {
                if (xs.isEmpty()) continue
                // Example: heads received at 5 and 9. When 9 is checked, comparator(9, 5) is
                // false, so 9 is picked. The latest head wins, and ties go to the list seen later.
                // Output is newest-first only if every input list already is.
                if (min == null || !comparator.invoke(xs.first(), min.first())) {
                    min = xs
                }
            }
            result.add(min!!.removeAt(0))
        }
        return result
    }

    private fun reduceGroupedByAccountResponses(
        isNeedToShowAccount: Boolean,
        isLocal: Boolean,
        responseGroupedByAccount: Pair<
            Account,
            List<SearchResponse>
            >
    ): List<SearchResultViewModel> {
        val (account, rawLettersList) = responseGroupedByAccount
        val groupHeader = SearchResultViewModel.SearchResultGroup(
            group = Group(account.email)
        )
        val printableData = asSortedViewModels(
            rawLettersList,
            isLocal
        )

        val result = mutableListOf<SearchResultViewModel>()

        // the account header is shown only when results span several accounts
        if (isNeedToShowAccount) {
            result.add(groupHeader)
        }
        result.addAll(printableData)

        return result.toList()
    }

    override fun invoke(response: List<SearchResponse>, isLocal: Boolean): List<SearchResultViewModel> {

        val count = computeCountAndLocal(response)

        // groupBy keeps accounts in order of first appearance, and all responses of one account
        // end up in one group.
        val groupedByAccount = response
            .groupBy({ searchResponse -> searchResponse.account }, { searchResponse -> searchResponse })
            .toList()

        val isNeedToShowAccount = groupedByAccount.size > 1

        val countItem = SearchResultCountItem(
            count,
            isLocal,
            DEFAULT_IS_PROGRESS_VALUE,
            true
        )

        val headerCount = SearchResultViewModel.SearchResultCount(countItem)

        var printableData: List<SearchResultViewModel> = emptyList()

        groupedByAccount.forEach { group ->
            printableData = printableData.plus(
                reduceGroupedByAccountResponses(
                    isNeedToShowAccount,
                    isLocal,
                    group
                )
            )
        }

        // The count header always comes first; empty input yields just that header.
        return listOf(headerCount) + printableData
    }
}
