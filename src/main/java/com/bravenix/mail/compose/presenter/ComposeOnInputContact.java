/*
 * Adapts an InputContact from the contacts view library to the ComposeContact interface by
 * delegating each getter, with nothing cached, so values always reflect the wrapped object.
 */
package com.bravenix.mail.compose.presenter;

import com.bravenix.contactsview.InputContact;
import com.bravenix.mail.compose.model.ComposeContact;

public class ComposeOnInputContact implements ComposeContact {

    private final InputContact inputContact;

    public ComposeOnInputContact(InputContact inputContact) {
        this.inputContact = inputContact;
    }

    @Override
    public String getEmail() {
        return inputContact.getEmail();
    }

    @Override
    public String getName() {
        return inputContact.getName();
    }

    @Override
    public boolean isValid() {
        return inputContact.isValid();
    }
}
