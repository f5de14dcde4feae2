package com.bravenix.mail.exceptions.nct;

/**
 * The private-cloud server refused the credentials.
 */
public class NctAuthException extends NctConnectException {

    public NctAuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
