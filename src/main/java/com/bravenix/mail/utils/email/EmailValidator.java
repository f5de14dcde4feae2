package com.bravenix.mail.utils.email;

import android.util.Patterns;
import android.widget.AutoCompleteTextView;

/**
 * Checks each recipient typed into a recipients field: a single e-mail address.
 */
public class EmailValidator implements AutoCompleteTextView.Validator {

    @Override
    public boolean isValid(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
    }

    @Override
    public CharSequence fixText(CharSequence invalidText) {
        return invalidText.toString().trim();
    }
}
