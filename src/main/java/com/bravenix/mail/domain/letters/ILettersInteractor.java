/*
 * Declares the letter operations: lookups by id, UID or list of ids, a stream of letters, the
 * smart-account check and downloading older messages.
 */
package com.bravenix.mail.domain.letters;

import com.bravenix.mail.model.message.Letter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface ILettersInteractor {
    Maybe<Letter> getLetter(long letterId);

    Maybe<Letter> getLetterByUid(long letterUid);

    Maybe<List<Letter>> getLetters(List<Long> letterIds);

    Flowable<List<Letter>> getLettersFlowable();

    Single<Boolean> isSmartAccountSelected();

    Completable downloadOldMessages();
}
