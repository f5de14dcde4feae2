package com.bravenix.newmail.presentation.view.letters;

import com.bravenix.newmail.presentation.model.letters.LetterUI;

/**
 * Taps on a row of the letter list.
 */
public interface OnLetterClickListener {

    void onClickLetter(LetterUI letterItem);

    void onAvatarIconClicked(LetterUI letterItem);

    void onLongClickLetter(LetterUI letterItem);
}
