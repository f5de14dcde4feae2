/*
 * Wraps a ComposeContact so it can be passed where an InputContact is needed, with each getter
 * forwarding live to the wrapped contact; it is the reverse of ComposeOnInputContact.
 */
package com.bravenix.mail.compose.presenter;

import com.bravenix.contactsview.InputContact;
import com.bravenix.mail.compose.model.ComposeContact;

public class InputOnComposeContact implements InputContact {

    private final ComposeContact composeContact;

    public InputOnComposeContact(ComposeContact composeContact) {
        this.composeContact = composeContact;
    }

    @Override
    public String getEmail() {
        return composeContact.getEmail();
    }

    @Override
    public String getName() {
        return composeContact.getName();
    }

    @Override
    public boolean isValid() {
        return composeContact.isValid();
    }
}
