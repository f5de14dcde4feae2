/*
 * Looks up a search hit by message id in three forms: the stored letter, its UI model and the full
 * message.
 */
package com.bravenix.mail.search.fragment.model.repo.messages;

import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.Letter;
import com.bravenix.newmail.presentation.model.letters.LetterUI;

public interface ISearchResultRepository {

    Letter getSearchResultLetter(long messageId);

    LetterUI getSearchResultMessage(long messageId);

    FullMessage getSearchResultFullMessage(long messageId);
}
