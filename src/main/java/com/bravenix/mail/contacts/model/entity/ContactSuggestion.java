/*
 * An immutable name, email and avatar offered as a recipient suggestion. Identity rests on the
 * email alone, so two suggestions with the same address but different names or photos compare
 * equal, hash alike, and only one survives in a hash-based collection.
 */
package com.bravenix.mail.contacts.model.entity;

import com.bravenix.contactsview.InputContact;

public class ContactSuggestion implements InputContact {
    private final String name;
    private final String email;
    private final Avatar avatar;

    public ContactSuggestion(String name, String email, Avatar avatar) {
        this.name = name;
        this.email = email;
        this.avatar = avatar;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isValid() {
        // Every suggestion reports itself as valid, whatever its fields hold, including a null
        // avatar.
        return true;
    }

    @Override
    public boolean equals(Object object) {
        if (this ==  object) {
            return true;
        } else if (object == null || ContactSuggestion.class != object.getClass()) {
            return false;
        } else {
            ContactSuggestion contactSuggestion = (ContactSuggestion) object;
            // Two null emails count as equal; names and avatars never take part in the comparison.
            return email != null ? email.equals(contactSuggestion.email) : contactSuggestion.email == null;
        }
    }

    @Override
    public int hashCode() {
        return email != null ? email.hashCode() : 0;
    }
}
