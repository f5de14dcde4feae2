package com.bravenix.mail.contacts.model.repo.exception;

/**
 * A contact source could not be searched.
 */
public class ContactSearchException extends Exception {

    public ContactSearchException(Throwable cause) {
        super(cause);
    }
}
