package com.bravenix.mail.exceptions.nct;

/**
 * The private-cloud server's host name could not be resolved.
 */
public class NctInvalidHostException extends NctConnectException {

    public NctInvalidHostException(String message, Throwable cause) {
        super(message, cause);
    }
}
