package com.bravenix.mail.domain.letters;

import com.bravenix.mail.model.message.Letter;

import f.b.b;
import f.b.d0;
import f.b.i_2;
import f.b.n;

import java.util.List;

/**
 * Letter lookups by id, by uid or as a stream, plus the smart account check and the loading of
 * older messages.
 */
public interface ILettersInteractor {
    n<Letter> getLetter(long letterId);

    n<Letter> getLetterByUid(long letterUid);

    n<List<Letter>> getLetters(List<Long> letterIds);

    i_2<List<Letter>> getLettersFlowable();

    d0<Boolean> isSmartAccountSelected();

    b downloadOldMessages();
}
