package com.bravenix.mail.compose.view;

import android.text.TextWatcher;

/**
 * A TextWatcher for the compose fields that only reacts after the text changed.
 */
public abstract class ComposeTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
