/*
 * Holds a display name and an email address, either taken from an InternetAddress's personal and
 * address parts or given directly. Nothing is checked or trimmed, so null values pass through.
 * getAddress and getEmail both return the address, and getName and getPersonal both return the
 * name.
 */
package com.bravenix.mail.core;

import javax.mail.internet.InternetAddress;

public class CoreRecipient {
    private String name;
    private String email;

    private CoreRecipient(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static CoreRecipient build(InternetAddress address) {
        String name = address.getPersonal();
        String email = address.getAddress();
        return new CoreRecipient(name, email);
    }

    public static CoreRecipient build(String name, String email) {
        return new CoreRecipient(name, email);

    }

    public String getAddress() {
        return email;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;

    }

    public String getPersonal() {
        return name;
    }
}
