/*
 * Exposes search results by list position: a total item count, a view type for each position, and
 * the letter, group or result count row stored there.
 */
package com.bravenix.mail.search.fragment.model.repo.messages;

import com.bravenix.mail.search.fragment.model.entity.SearchResponse;
import com.bravenix.mail.search.fragment.model.entity.SearchResultCountItem;
import com.bravenix.newmail.presentation.model.letters.LetterUI;

public interface ISearchRepositoryAdapter {
    int getItemCount();

    LetterUI getMessage(int position);

    SearchResponse getGroup(int position);

    SearchResultCountItem getResultCountItem();

    int getItemViewType(int position);
}
