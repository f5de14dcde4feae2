/*
 * Name and email pair, and both equality and hashCode use exactly these two fields.
 */
package com.bravenix.mail.model;

import java.util.Objects;

public class Contact {
    private String email;
    private String name;

    public Contact(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact class, so a subclass instance never equals a plain Contact, even with
        // the same name and email.
        if (Contact.class != o.getClass()) return false;
        if (!(o instanceof Contact)) return false;

        Contact that = (Contact) o;

        return this.name.equals(that.name) && this.email.equals(that.email);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, email);
    }
}
