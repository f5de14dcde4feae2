package com.bravenix.mail.exceptions.nct;

/**
 * A private-cloud (autoconfig) server could not be reached.
 */
public class NctConnectException extends Exception {

    public NctConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
